/*
 * Adapts a click callback to a no-argument function: each call builds an OnProductClicked from the
 * item's id and hands it to onClick. The id is read when invoked, not when the action is
 * constructed.
 */
package app.ui.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Sends an {@link OnProductClicked} event for the item's id to the click callback.
 */
public final class ItemClickAction implements Function0 {

    public final Function1 onClick;
    public final ProductItem item;
    public final int kind;

    public ItemClickAction(Function1 onClick, ProductItem item, int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so every kind value, unknown ones included, sends the same
        // event.
        switch (this.kind) {
            case 0: {
                OnProductClicked ce = new OnProductClicked(this.item.getId());
                onClick.invoke(ce);
                return Unit.INSTANCE;
            }
            default: {
                OnProductClicked ce = new OnProductClicked(this.item.getId());
                onClick.invoke(ce);
                return Unit.INSTANCE;
            }
        }
    }
}
