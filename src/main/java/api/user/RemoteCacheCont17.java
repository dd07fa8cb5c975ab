/*
 * Resumes UserApiClient.confirmEmailChange: invokeSuspend writes the delivered value to result,
 * sets the sign bit of state, and calls confirmEmailChange(null, null, this), returning its result
 * directly.
 */
package api.user;

public final class RemoteCacheCont17 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont17(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.confirmEmailChange(null, null, this);
    }
}
