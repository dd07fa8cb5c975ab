/*
 * Resumable state for AuthRemoteService.login, with a saved context and three int fields;
 * invokeSuspend calls login(null, null, this) after storing the delivered value.
 */
package api.user;

public final class SerialStoreCont2 extends yl.c {
    public uj.b context;
    public int position;
    public int length;
    public int marker;
    public Object result;
    public int state;
    public final AuthRemoteService authRemoteService;

    public SerialStoreCont2(AuthRemoteService authRemoteService, yl.c continuation) {
        super(continuation);
        this.authRemoteService = authRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object login = this.authRemoteService.login(null, null, this);
        // A COROUTINE_SUSPENDED return is passed back as is, and a completed login result is
        // wrapped in a new rl.u.
        return login == xl.a_2.COROUTINE_SUSPENDED ? login : new rl.u(login);
    }
}
