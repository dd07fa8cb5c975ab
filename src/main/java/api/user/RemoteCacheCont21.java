/*
 * Resumable state for UserApiClient.updatePassword, with a saved context and three int fields;
 * invokeSuspend calls updatePassword(null, null, this) and wraps a finished result.
 */
package api.user;

public final class RemoteCacheCont21 extends yl.c {
    public uj.b context;
    public int position;
    public int length;
    public int marker;
    public Object result;
    public int state;
    public final UserApiClient userApiClient;

    public RemoteCacheCont21(UserApiClient userApiClient, yl.c continuation) {
        super(continuation);
        this.userApiClient = userApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object updatePassword = this.userApiClient.updatePassword(null, null, this);
        // COROUTINE_SUSPENDED is returned as is, and every other value, null included, is wrapped
        // in a new rl.u.
        return updatePassword == xl.a_2.COROUTINE_SUSPENDED ? updatePassword : new rl.u(updatePassword);
    }
}
