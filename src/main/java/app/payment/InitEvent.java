/*
 * Argument-free paywall event singleton. Equality is by type alone, and every instance shares one
 * fixed hash constant.
 */
package app.payment;

public final class InitEvent extends PaywallEvent {
    public static final InitEvent INSTANCE = new InitEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2098282734;
    }

    @Override
    public final String toString() {
        // Reports the name OnInit, which differs from the class name.
        return "OnInit";
    }
}
