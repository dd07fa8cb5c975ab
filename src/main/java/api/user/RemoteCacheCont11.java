/*
 * Holds state for UserApiClient.fetchUser; invokeSuspend calls it again with only itself and wraps
 * any finished result before returning.
 */
package api.user;

public final class RemoteCacheCont11 extends yl.c {
    public uj.b context;
    public int position;
    public int length;
    public int marker;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont11(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object fetchUser = this.userApiClient.fetchUser(this);
        // COROUTINE_SUSPENDED is returned as is, and any other value is wrapped in a new rl.u.
        return fetchUser == xl.a_2.COROUTINE_SUSPENDED ? fetchUser : new rl.u(fetchUser);
    }
}
