/*
 * Effect that names a highlight that was removed. The highlights menu answers it by navigating
 * back with that highlight as its result. Equality follows only the highlight.
 */
package highlights.actions

import app.highlights.TextHighlight

class Deleted(val highlight: TextHighlight) : AbstractNavigationListener() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Deleted) return false
        if (this.highlight != other.highlight) return false
        return true
    }

    override fun hashCode(): Int {
        return this.highlight.hashCode()
    }

    override fun toString(): String {
        return "Deleted(highlight=${this.highlight})"
    }
}
