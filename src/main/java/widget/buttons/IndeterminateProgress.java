/*
 * Marks a button as busy with no measurable progress, and isNonClickable always returns true.
 */
package widget.buttons;

import content.ButtonContent;

public final class IndeterminateProgress extends ButtonContent {
    public IndeterminateProgress() {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndeterminateProgress)) {
            return false;
        }
        // Having no state, all instances are equal and share the hash Boolean.hashCode(true),
        // which is 1231.
        return true;
    }

    @Override
    public final boolean isNonClickable() {
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "IndeterminateProgress(nonClickable=true)";
    }

    public IndeterminateProgress(int ignored) {}
}
