/*
 * Holds resumption state for ActionSubmitter.submit. invokeSuspend stores the result, sets label's
 * sign bit to mark a resume, and re-enters submit with this continuation; a COROUTINE_SUSPENDED
 * reply is passed up unchanged, and any other reply is given to new u.
 */
package app.session;

import rl.u;

public final class FifthStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ActionSubmitter owner;

    public FifthStepContinuation(ActionSubmitter owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.owner.submit(null, null, null, null, this);
        if (outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        } else {
            return new u(outcome);
        }
    }
}
