/*
 * Resumes UserApiClient.updateFullName by storing the delivered value in result, OR-ing the sign
 * bit into state, and calling updateFullName(null, this); its return value is passed back
 * untouched.
 */
package api.user;

public final class RemoteCacheCont19 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont19(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.updateFullName(null, this);
    }
}
