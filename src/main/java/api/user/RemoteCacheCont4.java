/*
 * Keeps state for resuming UserApiClient.deleteHighlight; each invokeSuspend call overwrites
 * result with the delivered value, flags state, and calls deleteHighlight(null, this).
 */
package api.user;

public final class RemoteCacheCont4 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont4(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.deleteHighlight(null, this);
    }
}
