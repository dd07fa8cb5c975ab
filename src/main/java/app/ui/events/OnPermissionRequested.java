/*
 * Immutable UI event that records whether a permission was granted. Two instances are equal
 * exactly when their flags match, and hashCode agrees with equals.
 */
package app.ui.events;

public final class OnPermissionRequested extends UiEvent {

    public final boolean isGranted;

    public OnPermissionRequested(boolean isGranted) {
        this.isGranted = isGranted;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // This also rejects null, because instanceof is false for null.
        if (!(obj instanceof OnPermissionRequested)) {
            return false;
        }

        return this.isGranted == ((OnPermissionRequested) obj).isGranted;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isGranted);
    }

    @Override
    public String toString() {
        return "OnPermissionRequested(isGranted=" + this.isGranted + ")";
    }
}
