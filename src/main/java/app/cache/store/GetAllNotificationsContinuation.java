/*
 * Resume state for NotificationStore.getAllNotifications, with slots for a Mutex and an index that
 * this class leaves at null and 0; resuming stores the value, flags label and re-enters
 * getAllNotifications.
 */
package app.cache.store;

import kotlinx.coroutines.sync.Mutex;

import rl.u;

import xl.a_2;

public final class GetAllNotificationsContinuation extends yl.c {
    public final NotificationStore owner;
    public Mutex mutex;
    public Object result;
    public int index;
    public int label;

    public GetAllNotificationsContinuation(NotificationStore notificationStore, yl.c continuation) {
        super(continuation);
        this.owner = notificationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object allNotifications = this.owner.getAllNotifications(this);
        // The COROUTINE_SUSPENDED marker is returned unchanged, and every other outcome is wrapped
        // in a new u.
        return allNotifications == a_2.COROUTINE_SUSPENDED ? allNotifications : new u(allNotifications);
    }
}
