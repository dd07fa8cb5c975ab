/*
 * Resume state for NotificationStore.removeNotification with Mutex, key, count and index slots
 * that this class leaves at their defaults; resuming stores the value, flags label and re-enters
 * removeNotification.
 */
package app.cache.store;

import kotlinx.coroutines.sync.Mutex;

import rl.u;

import xl.a_2;

public final class RemoveNotificationContinuation extends yl.c {
    public final NotificationStore owner;
    public Mutex mutex;
    public String key;
    public int count;
    public int index;
    public Object result;
    public int label;

    public RemoveNotificationContinuation(NotificationStore notificationStore, yl.c continuation) {
        super(continuation);
        this.owner = notificationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object removeNotification = this.owner.removeNotification(null, this);
        // COROUTINE_SUSPENDED goes back as is, and any other return is wrapped in a new u.
        return removeNotification == a_2.COROUTINE_SUSPENDED ? removeNotification : new u(removeNotification);
    }
}
