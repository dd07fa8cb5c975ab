/*
 * Argument-free paywall event singleton. Any LogoutClicked equals any other, and all of them share
 * one constant hash.
 */
package app.payment;

public final class LogoutClicked extends PaywallEvent {
    public static final LogoutClicked INSTANCE = new LogoutClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 825650043;
    }

    @Override
    public final String toString() {
        // Reports the name OnLogoutClicked, not the class name.
        return "OnLogoutClicked";
    }
}
