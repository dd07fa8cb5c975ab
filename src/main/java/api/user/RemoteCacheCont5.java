/*
 * Resumable state for UserApiClient.fetchBibleBookHighlights, including an int position;
 * invokeSuspend calls fetchBibleBookHighlights(0, null, this) after storing the delivered value
 * and flagging state.
 */
package api.user;

public final class RemoteCacheCont5 extends yl.c {
    public int position;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont5(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.fetchBibleBookHighlights(0, null, this);
    }
}
