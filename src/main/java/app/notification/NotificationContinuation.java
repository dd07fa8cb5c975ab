/*
 * Keeps buildNotification's working values in fields across suspensions: the request, pending
 * intent, item list, reminder state, context, tag and title, plus the last resumed result. On
 * resume, invokeSuspend stores that result, flags the label, and calls buildNotification again
 * with this object, so execution continues from the saved point rather than from the start.
 */
package app.notification;

import android.app.PendingIntent;
import android.content.Context;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import reminders.ReminderBase;

import reminderstate.ReminderState;

public final class NotificationContinuation extends ContinuationImpl {
    public ReminderBase request;
    public PendingIntent pendingIntent;
    public List items;
    public ReminderState state;
    public Context context;
    public String tag;
    public CharSequence title;
    public Object result;
    public final NotificationScheduler owner;
    public int stateBits;

    public NotificationContinuation(NotificationScheduler owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner resumes from the saved state.
        stateBits |= Integer.MIN_VALUE;
        return this.owner.buildNotification(null, null, this);
    }
}
