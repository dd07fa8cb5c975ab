/*
 * Saves the suspended state of NotificationScheduler.findStrategyById, keeping the key and the
 * latest resumed result in fields so the call can continue where it stopped.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KeyContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public final NotificationScheduler owner;
    public int stateBits;

    public KeyContinuation(NotificationScheduler owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner resumes from the saved state.
        stateBits |= Integer.MIN_VALUE;
        // Passing this object back lets findStrategyById see the flagged label and continue from
        // the saved state.
        return this.owner.findStrategyById(null, this);
    }
}
