/*
 * Holds an int position along with a result and a state for UserApiClient.fetchChatMessages;
 * invokeSuspend calls it again as fetchChatMessages(0, null, this) and returns its value directly.
 */
package api.user;

public final class RemoteCacheCont6 extends yl.c {
    public int position;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont6(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.fetchChatMessages(0, null, this);
    }
}
