/*
 * Resumes UserApiClient.fetchSubscriptionStatus with only itself as the argument, after recording
 * the delivered value and flagging state.
 */
package api.user;

public final class RemoteCacheCont9 extends yl.c {
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont9(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object fetchSubscriptionStatus = this.userApiClient.fetchSubscriptionStatus(this);
        // COROUTINE_SUSPENDED is returned unchanged, and any other result is wrapped in a new
        // rl.u.
        return fetchSubscriptionStatus == xl.a_2.COROUTINE_SUSPENDED ? fetchSubscriptionStatus : new rl.u(fetchSubscriptionStatus);
    }
}
