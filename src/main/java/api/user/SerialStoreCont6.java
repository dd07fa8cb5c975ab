/*
 * Holds state for AuthRemoteService.loginWithDeepLink, including a context and three int fields,
 * and calls it again from invokeSuspend as loginWithDeepLink(null, this).
 */
package api.user;

public final class SerialStoreCont6 extends yl.c {
    public uj.b context;
    public int position;
    public int length;
    public int marker;
    public Object result;
    public int state;
    public final AuthRemoteService authRemoteService;

    public SerialStoreCont6(AuthRemoteService authRemoteService, yl.c continuation) {
        super(continuation);
        this.authRemoteService = authRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        Object loginWithDeepLink = this.authRemoteService.loginWithDeepLink(null, this);
        // The identity check against COROUTINE_SUSPENDED decides the wrapping: only a finished
        // value is placed in a new rl.u, so callers get either the marker or a wrapped result.
        return loginWithDeepLink == xl.a_2.COROUTINE_SUSPENDED ? loginWithDeepLink : new rl.u(loginWithDeepLink);
    }
}
