/*
 * Effect that carries text to copy. The highlights menu puts that text on the clipboard. Equality
 * and hashing use only the text.
 */
package highlights.actions

class CopyToClipboard(val text: String): AbstractNavigationListener() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CopyToClipboard) return false
        if (this.text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return this.text.hashCode()
    }

    override fun toString(): String {
        return "CopyToClipboard(text=${this.text})"
    }
}
