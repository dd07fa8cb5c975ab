/*
 * Resumes UserApiClient.fetchPersonalizedVerses from invokeSuspend after storing the delivered
 * value in result and setting the top bit of state; the method's return value is passed back
 * unwrapped.
 */
package api.user;

public final class RemoteCacheCont12 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont12(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.fetchPersonalizedVerses(this);
    }
}
