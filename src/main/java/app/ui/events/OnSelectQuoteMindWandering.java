/*
 * UI event carrying the quoteMindWandering flag. It compares and hashes by that flag alone, so two
 * events built with the same value are interchangeable.
 */
package app.ui.events;

public final class OnSelectQuoteMindWandering extends UiEvent {

    public final boolean quoteMindWandering;

    public OnSelectQuoteMindWandering(boolean quoteMindWandering) {
        this.quoteMindWandering = quoteMindWandering;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or a different event class skips this branch and yields false.
        if (obj instanceof OnSelectQuoteMindWandering) {
            OnSelectQuoteMindWandering other = (OnSelectQuoteMindWandering) obj;
            if (this.quoteMindWandering == other.quoteMindWandering) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal events always share a hash, since both derive only from the same boolean.
        return Boolean.hashCode(this.quoteMindWandering);
    }

    @Override
    public String toString() {
        return "OnSelectQuoteMindWandering(quoteMindWandering=" + this.quoteMindWandering + ")";
    }
}
