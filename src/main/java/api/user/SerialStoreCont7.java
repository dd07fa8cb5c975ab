/*
 * Resumes AuthRemoteService.confirmPasswordRecovery: invokeSuspend records the delivered value in
 * result, sets the sign bit of state, and calls confirmPasswordRecovery(null, null, this),
 * returning its value unwrapped.
 */
package api.user;

public final class SerialStoreCont7 extends yl.c {
    public Object result;
    public int state;
    public final AuthRemoteService authRemoteService;

    public SerialStoreCont7(AuthRemoteService authRemoteService, yl.c continuation) {
        super(continuation);
        this.authRemoteService = authRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.authRemoteService.confirmPasswordRecovery(null, null, this);
    }
}
