/*
 * Argument-free paywall event singleton. Equality is by type alone, so every StartTrialClicked
 * equals INSTANCE and hashes to one fixed constant.
 */
package app.payment;

public final class StartTrialClicked extends PaywallEvent {
    public static final StartTrialClicked INSTANCE = new StartTrialClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartTrialClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 425665265;
    }

    @Override
    public final String toString() {
        // Reports the name OnStartTrialClicked, which differs from the class name.
        return "OnStartTrialClicked";
    }
}
