/*
 * Holds a result and a state for resuming AuthRemoteService.loginAnonymously; invokeSuspend saves
 * the delivered value, sets the sign bit of state, and calls loginAnonymously with itself as the
 * sole argument.
 */
package api.user;

public final class SerialStoreCont1 extends yl.c {
    public Object result;
    public int state;
    public final AuthRemoteService authRemoteService;

    public SerialStoreCont1(AuthRemoteService authRemoteService, yl.c continuation) {
        super(continuation);
        this.authRemoteService = authRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.authRemoteService.loginAnonymously(this);
    }
}
