/*
 * A UI event that carries whether a delete was confirmed. Two instances are equal exactly when
 * their confirmed flags match, and hashCode uses Boolean.hashCode so equal events hash alike.
 */
package app.prayer;

public final class OnDelete extends UiEvent {
    public final boolean confirmed;

    public OnDelete(boolean confirmed) {
        this.confirmed = confirmed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnDelete) {
                return this.confirmed == ((OnDelete) obj).confirmed;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.confirmed);
    }

    @Override
    public final String toString() {
        return "OnDelete(confirmed=" + this.confirmed + ")";
    }
}
