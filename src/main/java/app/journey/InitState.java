/*
 * Immutable event value that carries a single forceUpdate flag. Two instances are equal exactly
 * when their flags match, and the hash and the text form also depend on that flag alone.
 */
package app.journey;

public final class InitState extends UiEvent {
    public final boolean forceUpdate;

    public InitState(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns early. Otherwise only another InitState with the same
        // forceUpdate counts as equal, and null fails the instanceof test.
        if (this != obj) {
            if (obj instanceof InitState) {
                InitState initState = (InitState) obj;
                if (this.forceUpdate == initState.forceUpdate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.forceUpdate);
    }

    @Override
    public final String toString() {
        return "Init(forceUpdate=" + this.forceUpdate + ")";
    }
}
