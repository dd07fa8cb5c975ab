/*
 * Resumable state for AuthRemoteService.signUp, holding a context and three int fields;
 * invokeSuspend calls signUp again with four nulls and itself.
 */
package api.user;

public final class SerialStoreCont5 extends yl.c {
    public uj.b context;
    public int position;
    public int length;
    public int marker;
    public Object result;
    public int state;
    public final AuthRemoteService authRemoteService;

    public SerialStoreCont5(AuthRemoteService authRemoteService, yl.c continuation) {
        super(continuation);
        this.authRemoteService = authRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object signUp = this.authRemoteService.signUp(null, null, null, null, this);
        // COROUTINE_SUSPENDED is returned unchanged, and any other value, null included, is
        // wrapped in a new rl.u.
        return signUp == xl.a_2.COROUTINE_SUSPENDED ? signUp : new rl.u(signUp);
    }
}
