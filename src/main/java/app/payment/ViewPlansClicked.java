/*
 * Argument-free paywall event singleton. Equality is by type alone, so any ViewPlansClicked equals
 * INSTANCE and hashes to one fixed constant.
 */
package app.payment;

public final class ViewPlansClicked extends PaywallEvent {
    public static final ViewPlansClicked INSTANCE = new ViewPlansClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewPlansClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -904607580;
    }

    @Override
    public final String toString() {
        // Reports the name OnViewPlansClicked, not the class name.
        return "OnViewPlansClicked";
    }
}
