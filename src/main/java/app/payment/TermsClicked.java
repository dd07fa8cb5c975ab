/*
 * Argument-free paywall event singleton. Equality is by type alone, so any TermsClicked equals
 * INSTANCE and all of them share one hash.
 */
package app.payment;

public final class TermsClicked extends PaywallEvent {
    public static final TermsClicked INSTANCE = new TermsClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TermsClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 310878370;
    }

    @Override
    public final String toString() {
        // Reports the name OnTermsClicked, not the class name.
        return "OnTermsClicked";
    }
}
