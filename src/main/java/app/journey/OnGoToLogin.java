/*
 * Stateless event with a shared INSTANCE. Every OnGoToLogin compares equal to every other and all
 * share one fixed hash, so any extra instances behave like the singleton.
 */
package app.journey;

public final class OnGoToLogin extends UiEvent {
    public static final OnGoToLogin INSTANCE = new OnGoToLogin();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnGoToLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1462098748;
    }

    @Override
    public final String toString() {
        return "OnGoToLogin";
    }
}
