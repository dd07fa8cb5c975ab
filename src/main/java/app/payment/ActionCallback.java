/*
 * Turns a one-argument event callback into a no-argument action tied to one subscription item, so
 * that invoking it reports that item to the callback.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
    // Selects which of the shared call sites invoke() serves.
    public final int variant;
    public final Function1 onEvent;
    public final SubscriptionItem state;

    public ActionCallback(Function1 function1, SubscriptionItem subscriptionItem, int i) {
        this.variant = i;
        this.onEvent = function1;
        this.state = subscriptionItem;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 passes the bare id string to onEvent.
                String id = this.state.id;
                this.onEvent.invoke(id);
                return Unit.INSTANCE;
            default:
                // Every variant other than 0 wraps the id in an OnSelectedProduct event; for
                // example, variant 1 sends OnSelectedProduct(state.id).
                OnSelectedProduct onSelectedProduct = new OnSelectedProduct(this.state.id);
                this.onEvent.invoke(onSelectedProduct);
                return Unit.INSTANCE;
        }
    }
}
