/*
 * UI event holding one quoteHard flag, with value-based equality, matching hashing and a readable
 * string form.
 */
package app.ui.events;

public final class OnSelectQuoteHard extends UiEvent {

    public final boolean quoteHard;

    public OnSelectQuoteHard(boolean quoteHard) {
        this.quoteHard = quoteHard;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other event types fall through to false. For example, new
        // OnSelectQuoteHard(true) equals another instance built with true, but not one built with
        // false.
        if (obj instanceof OnSelectQuoteHard) {
            OnSelectQuoteHard other = (OnSelectQuoteHard) obj;
            if (this.quoteHard == other.quoteHard) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.quoteHard);
    }

    @Override
    public String toString() {
        return "OnSelectQuoteHard(quoteHard=" + this.quoteHard + ")";
    }
}
