/*
 * Keeps only a result and a state for resuming UserApiClient.createHighlight; invokeSuspend stores
 * the delivered value and calls createHighlight(null, this).
 */
package api.user;

public final class RemoteCacheCont1 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont1(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state and keeps its lower bits.
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.createHighlight(null, this);
    }
}
