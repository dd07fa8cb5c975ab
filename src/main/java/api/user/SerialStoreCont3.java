/*
 * Resumes AuthRemoteService.processPasswordRecovery: invokeSuspend stores the delivered value in
 * result, OR-s Integer.MIN_VALUE into state, and calls processPasswordRecovery(null, null, this),
 * returning its value unwrapped.
 */
package api.user;

public final class SerialStoreCont3 extends yl.c {
    public Object result;
    public int state;
    public final AuthRemoteService authRemoteService;

    public SerialStoreCont3(AuthRemoteService authRemoteService, yl.c continuation) {
        super(continuation);
        this.authRemoteService = authRemoteService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.authRemoteService.processPasswordRecovery(null, null, this);
    }
}
