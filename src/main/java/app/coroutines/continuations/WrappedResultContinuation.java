/*
 * Suspension record for GetSubscriptionStatusUseCase.fetchSubscriptionStatus: on resumption it
 * keeps the result and label, then calls fetchSubscriptionStatus again with itself.
 */
package app.coroutines.continuations;

public final class WrappedResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public int label;
    public final GetSubscriptionStatusUseCase step;

    public WrappedResultContinuation(GetSubscriptionStatusUseCase getSubscriptionStatusUseCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.step = getSubscriptionStatusUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object objInvokeSuspend;
        this.value = result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        objInvokeSuspend = this.step.fetchSubscriptionStatus(this);
        // Only a finished result is wrapped in rl.u; the COROUTINE_SUSPENDED marker is returned
        // bare so suspension propagates to the caller.
        return objInvokeSuspend == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objInvokeSuspend : new rl.u(objInvokeSuspend);
    }
}
