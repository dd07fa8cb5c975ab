/*
 * UI event carrying the quoteSpendTime flag. Equality, hashing and toString all depend only on
 * that one boolean.
 */
package app.ui.events;

public final class OnSelectQuoteSpendTime extends UiEvent {

    public final boolean quoteSpendTime;

    public OnSelectQuoteSpendTime(boolean quoteSpendTime) {
        this.quoteSpendTime = quoteSpendTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another OnSelectQuoteSpendTime with the same flag matches; true versus false, or
        // null, returns false.
        if (obj instanceof OnSelectQuoteSpendTime) {
            OnSelectQuoteSpendTime other = (OnSelectQuoteSpendTime) obj;
            if (this.quoteSpendTime == other.quoteSpendTime) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.quoteSpendTime);
    }

    @Override
    public String toString() {
        // Produces, for example, OnSelectQuoteSpendTime(quoteSpendTime=true).
        return "OnSelectQuoteSpendTime(quoteSpendTime=" + this.quoteSpendTime + ")";
    }
}
