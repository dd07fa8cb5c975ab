/*
 * Turns a list into a one-argument function over numeric indices that always returns null. The
 * twenty branches (0 to 18 plus default) are identical, so the selector never changes behaviour.
 * The only visible effect of a call is an exception from the lookup when the index or argument is
 * bad.
 */
package app.ui.compose;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    // Selects which bound lambda body runs.
    public final int variant;
    /**
     * Held by reference and read at call time, so later changes to the list change which indices
     * are valid.
     */
    public final List items;

    public ListItemGetter(List list, int variant) {
        this.variant = variant;
        this.items = list;
    }

    @Override
    public final Object invoke(Object arg) {
        // Every variant only reads the item at the given index; the result is discarded.
        switch (this.variant) {
            case 0: {
                // intValue truncates fractions and wraps wide values: 2.7 reads index 2, and the
                // Long 4294967297 becomes 1. A non-Number arg throws ClassCastException, and a
                // null arg throws NullPointerException here.
                int intValue = ((Number) arg).intValue();
                // For a java.util.List, an index below 0 or at least size() throws
                // IndexOutOfBoundsException, the one way this call can fail after the conversion.
                this.items.get(intValue);
                break;
            }
            case 1: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 2: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 3: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 4: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 5: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 6: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 7: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 8: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 9: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 10: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 11: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 12: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 13: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 14: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 15: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 16: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 17: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            case 18: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
            default: {
                int intValue = ((Number) arg).intValue();
                this.items.get(intValue);
                break;
            }
        }
        // Reached on every path that does not throw, whatever the variant or the element found.
        return null;
    }
}
