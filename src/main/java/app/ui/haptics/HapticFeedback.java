/*
 * Event holding a single int type and compared by value: two instances are equal exactly when
 * their type fields match.
 */
package app.ui.haptics;


public final class HapticFeedback extends HapticFeedbackBase {
    public final int type;

    public HapticFeedback(int type) {
        this.type = type;
    }

    @Override
    public final boolean equals( Object other) {
        // The same object counts as equal without a field check, while null or any other class
        // fails instanceof and gives false.
        if (this != other) {
            return (other instanceof HapticFeedback) && this.type == ((HapticFeedback) other).type;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        return "HapticFeedback(type=" + this.type + ")";
    }
}
