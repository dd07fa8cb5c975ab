/*
 * Keeps the resumable state of UserApiClient.requestEmailChange; invokeSuspend records the
 * delivered value, marks state with Integer.MIN_VALUE, and calls requestEmailChange(null, this),
 * returning what it returns.
 */
package api.user;

public final class RemoteCacheCont18 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont18(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.requestEmailChange(null, this);
    }
}
