/*
 * Argument-free paywall event singleton. Equality is by type alone, so every PrivacyClicked is
 * equal and hashes to one constant.
 */
package app.payment;

public final class PrivacyClicked extends PaywallEvent {
    public static final PrivacyClicked INSTANCE = new PrivacyClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacyClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -234702079;
    }

    @Override
    public final String toString() {
        // Reports the name OnPrivacyClicked, not the class name.
        return "OnPrivacyClicked";
    }
}
