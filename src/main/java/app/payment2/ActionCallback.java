/*
 * Binds a SubscriptionItem to a one-argument callback so it can be fired with no arguments. kind 0
 * passes the item's id string straight to the callback; any other kind first wraps the id in a new
 * ScheduleReminderRequest, so kinds 1 and 2 behave the same. The callback's return value is
 * dropped and Unit is returned.
 */
package app.payment2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final SubscriptionItem owner;

    public ActionCallback(Function1 function1, SubscriptionItem subscriptionItem, int i) {
        kind = i;
        callback = function1;
        owner = subscriptionItem;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                String str = owner.id;
                callback.invoke(str);
                return Unit.INSTANCE;
            case 1:
                ScheduleReminderRequest scheduleReminderRequest = new ScheduleReminderRequest(owner.id);
                callback.invoke(scheduleReminderRequest);
                return Unit.INSTANCE;
            default:
                ScheduleReminderRequest scheduleReminderRequest2 = new ScheduleReminderRequest(owner.id);
                callback.invoke(scheduleReminderRequest2);
                return Unit.INSTANCE;
        }
    }
}
