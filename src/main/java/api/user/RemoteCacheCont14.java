/*
 * Resumes UserApiClient.sendChatMessage by calling it with null and this object after recording
 * the delivered value.
 */
package api.user;

public final class RemoteCacheCont14 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont14(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object sendChatMessage = this.userApiClient.sendChatMessage(null, this);
        // The result is compared by identity against COROUTINE_SUSPENDED, and only a non-suspended
        // result is wrapped in rl.u.
        return sendChatMessage == xl.a_2.COROUTINE_SUSPENDED ? sendChatMessage : new rl.u(sendChatMessage);
    }
}
