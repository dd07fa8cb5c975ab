/*
 * Event carrying a single flag, hasPermission. Equality and hashCode depend only on that flag, so
 * two instances with the same value are equal and hash alike. toString prints the name
 * OnToggleNotificationsClicked rather than the class name.
 */
package app.coroutines;

public final class ToggleNotificationsEvent extends SettingsEvent {

    public final boolean hasPermission;

    public ToggleNotificationsEvent(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ToggleNotificationsEvent)) {
            return false;
        }
        ToggleNotificationsEvent event = (ToggleNotificationsEvent) other;
        return hasPermission == event.hasPermission;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(hasPermission);
    }

    @Override
    public final String toString() {
        return "OnToggleNotificationsClicked(hasPermission=" + hasPermission + ")";
    }
}
