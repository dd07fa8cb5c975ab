/*
 * Suspension record for PaywallUseCase.invoke that stores the resumed result and label, then
 * re-enters invoke with itself as continuation.
 */
package app.coroutines.continuations;

import app.content.model.UserData;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Typed UserData slot kept across suspension, separate from the untyped result field.
     */
    public UserData value;
    public int state;
    public Object result;
    public int label;
    public final PaywallUseCase handler;

    public StateContinuation(PaywallUseCase paywallUseCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.handler = paywallUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        // Invoke's return value, suspended marker included, is returned without wrapping.
        return this.handler.invoke(this);
    }
}
