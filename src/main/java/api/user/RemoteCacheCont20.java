/*
 * Resumes UserApiClient.updateHighlight: invokeSuspend records its argument in result, sets the
 * high bit of state, then calls updateHighlight(null, null, this) and returns its value unwrapped.
 */
package api.user;

public final class RemoteCacheCont20 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont20(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.updateHighlight(null, null, this);
    }
}
