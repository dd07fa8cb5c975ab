/*
 * Resume state for NotificationStore.generateNotificationId that records the resumed value and
 * calls generateNotificationId again with itself.
 */
package app.cache.store;

public final class GenerateNotificationIdContinuation extends yl.c {
    public final NotificationStore owner;
    public Object result;
    public int label;

    public GenerateNotificationIdContinuation(NotificationStore notificationStore, yl.c continuation) {
        super(continuation);
        this.owner = notificationStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so label 3 ends as -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.owner.generateNotificationId(this);
    }
}
