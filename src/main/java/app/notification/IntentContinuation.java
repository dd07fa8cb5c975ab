package app.notification;

import android.content.Intent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import reminders.ReminderBase;

/**
 * Resumption state for handleAlarm; request and intent are kept across the suspension.
 */
public final class IntentContinuation extends ContinuationImpl {
    public ReminderBase request;
    public Intent intent;
    public Object result;
    public final NotificationScheduler owner;
    public int stateBits;

    public IntentContinuation(NotificationScheduler owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner resumes from the saved state.
        stateBits |= Integer.MIN_VALUE;
        // handleAlarm is a companion member, so the owner is passed in; request and intent arrive
        // null and must come from the fields.
        return NotificationScheduler.Companion.handleAlarm(this.owner, null, null, this);
    }
}
