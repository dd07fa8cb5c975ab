/*
 * Resume state for NotificationStore.getNotification with Mutex, key and index slots that stay at
 * their defaults in this class; resuming re-enters getNotification with null and itself.
 */
package app.cache.store;

import kotlinx.coroutines.sync.Mutex;

import rl.u;

import xl.a_2;

public final class GetNotificationContinuation extends yl.c {
    public final NotificationStore owner;
    public Mutex mutex;
    public String key;
    public int index;
    public Object result;
    public int label;

    public GetNotificationContinuation(NotificationStore notificationStore, yl.c continuation) {
        super(continuation);
        this.owner = notificationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object notification = this.owner.getNotification(null, this);
        // A COROUTINE_SUSPENDED result is handed back as is; any other value is wrapped in a new u
        // before returning.
        return notification == a_2.COROUTINE_SUSPENDED ? notification : new u(notification);
    }
}
