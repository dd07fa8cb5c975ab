/*
 * Field-less NavEvent value: any two instances are equal, the hash code is always 17, and toString
 * returns one fixed text.
 */
package app.haptic;

public final class HapticFeedback2 extends BaseHapticFeedback {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof HapticFeedback2;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(17).hashCode();
    }

    @Override
    public final String toString() {
        return "HapticFeedback(type=17)";
    }
}
