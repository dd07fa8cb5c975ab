/*
 * A UI event that carries no data and is used through its INSTANCE singleton. Any two instances
 * are equal, share one constant hash and print as the class name.
 */
package app.prayer;

public final class OnBackToCommunity extends UiEvent {
    public static final OnBackToCommunity INSTANCE = new OnBackToCommunity();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj && !(obj instanceof OnBackToCommunity)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -689926427;
    }

    @Override
    public final String toString() {
        return "OnBackToCommunity";
    }
}
