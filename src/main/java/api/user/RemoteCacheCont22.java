/*
 * Holds a saved context plus a result and a state for UserApiClient.verifyGoogleSubscription,
 * which invokeSuspend calls again as verifyGoogleSubscription(null, this) after recording the
 * delivered value.
 */
package api.user;

public final class RemoteCacheCont22 extends yl.c {
    public uj.b context;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont22(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // The result is returned without wrapping.
        return this.userApiClient.verifyGoogleSubscription(null, this);
    }
}
