/*
 * Resumes UserApiClient.clearChatHistory: invokeSuspend stores the delivered value in result, sets
 * the top bit of state, and calls clearChatHistory with itself alone, returning its value
 * unwrapped.
 */
package api.user;

public final class RemoteCacheCont3 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont3(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.userApiClient.clearChatHistory(this);
    }
}
