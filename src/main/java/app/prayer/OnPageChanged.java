/*
 * A UI event that carries a page index. Equality, hashing and toString use only page, so one
 * OnPageChanged(2) equals any other OnPageChanged(2).
 */
package app.prayer;

public final class OnPageChanged extends UiEvent {
    /**
     * There is no range check: negative or out-of-range indices are stored as given.
     */
    public final int page;

    public OnPageChanged(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnPageChanged)) {
            return false;
        }
        return this.page == ((OnPageChanged) obj).page;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.page);
    }

    @Override
    public final String toString() {
        return "OnPageChanged(page=" + this.page + ")";
    }
}
