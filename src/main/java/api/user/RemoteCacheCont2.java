/*
 * Holds a result and a state for resuming UserApiClient.deleteUser; invokeSuspend saves the
 * delivered value, flags state, and calls deleteUser with itself as the only argument.
 */
package api.user;

public final class RemoteCacheCont2 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont2(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.deleteUser(this);
    }
}
