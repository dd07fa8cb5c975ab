/*
 * Suspension record for GetUserDataUseCase.invoke: on resumption it stores the incoming result and
 * label, then re-enters invoke with itself as the continuation.
 */
package app.coroutines.continuations;

public final class DeferredContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public final GetUserDataUseCase step;

    public DeferredContinuation(GetUserDataUseCase getUserDataUseCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.step = getUserDataUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object objInvokeSuspend;
        this.value = result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        objInvokeSuspend = this.step.invoke(this);
        // The COROUTINE_SUSPENDED marker passes through untouched, and every completed result is
        // wrapped in rl.u before returning.
        return objInvokeSuspend == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objInvokeSuspend : new rl.u(objInvokeSuspend);
    }
}
