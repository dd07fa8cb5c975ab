/*
 * Resumption object for NotificationScheduler.scheduleAlarm, which keeps no locals beyond the
 * resumed result. invokeSuspend saves that result, flags the label and calls scheduleAlarm again
 * with itself, so it continues from the saved point.
 */
package app.notification;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public final NotificationScheduler owner;
    public int stateBits;

    public RetryContinuation(NotificationScheduler owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner resumes from the saved state.
        stateBits |= Integer.MIN_VALUE;
        return this.owner.scheduleAlarm(null, this);
    }
}
