/*
 * Resume state for NotificationStore.loadNotificationMap that saves the resumed value, flags label
 * and calls loadNotificationMap again with itself.
 */
package app.cache.store;

public final class LoadNotificationMapContinuation extends yl.c {
    public final NotificationStore owner;
    public Object result;
    public int label;

    public LoadNotificationMapContinuation(NotificationStore notificationStore, yl.c continuation) {
        super(continuation);
        this.owner = notificationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The or adds only Integer.MIN_VALUE, so label 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadNotificationMap(this);
    }
}
