/*
 * Resumable state for UserApiClient.fetchHighlights, with an int position; invokeSuspend stores
 * the delivered value and calls fetchHighlights(0, null, null, this), returning whatever comes
 * back.
 */
package api.user;

public final class RemoteCacheCont8 extends yl.c {
    public int position;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont8(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.fetchHighlights(0, null, null, this);
    }
}
