/*
 * Immutable value holding two scroll flags, with equality, hashing and text output all based on
 * both fields.
 */
package app.ui;

public final class ScrollBehaviorState {
    public final boolean isScrollingUp;
    public final boolean animate;

    public ScrollBehaviorState(boolean isScrollingUp, boolean animate) {
        this.isScrollingUp = isScrollingUp;
        this.animate = animate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollBehaviorState)) {
            return false;
        }
        ScrollBehaviorState other = (ScrollBehaviorState) o;
        // Fields are compared in declaration order; a mismatch in either one makes the objects
        // unequal.
        if (isScrollingUp != other.isScrollingUp) {
            return false;
        }
        return animate == other.animate;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination. For example, true and false give 1231 * 31 + 1237 =
        // 39398.
        int hash = Boolean.hashCode(isScrollingUp) * 31;
        return Boolean.hashCode(animate) + hash;
    }

    @Override
    public final String toString() {
        // The printed label is ScrollBehavior, not the class name.
        return "ScrollBehavior(isScrollingUp=" + isScrollingUp + ", animate=" + animate + ")";
    }
}
