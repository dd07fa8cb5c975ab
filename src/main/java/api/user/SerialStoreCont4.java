/*
 * Keeps a result and a state for resuming AuthRemoteService.requestPasswordRecovery; invokeSuspend
 * records the delivered value, flags state, and calls requestPasswordRecovery(null, this),
 * returning its result directly.
 */
package api.user;

public final class SerialStoreCont4 extends yl.c {
    public Object result;
    public int state;
    public final AuthRemoteService authRemoteService;

    public SerialStoreCont4(AuthRemoteService authRemoteService, yl.c continuation) {
        super(continuation);
        this.authRemoteService = authRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.authRemoteService.requestPasswordRecovery(null, this);
    }
}
