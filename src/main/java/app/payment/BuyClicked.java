/*
 * Argument-free paywall event singleton. Equality is by type alone, so any BuyClicked equals
 * INSTANCE and hashes to one fixed constant.
 */
package app.payment;

public final class BuyClicked extends PaywallEvent {
    public static final BuyClicked INSTANCE = new BuyClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuyClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 317962051;
    }

    @Override
    public final String toString() {
        // Reports the name OnBuyClicked, not the class name.
        return "OnBuyClicked";
    }
}
