/*
 * Effect that carries text to share. The highlights menu sends the text through an ACTION_SEND
 * chooser. Two instances are equal when their text is equal.
 */
package highlights.actions

class ShareText(val text: String): AbstractNavigationListener() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareText) return false
        if (this.text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        return this.text.hashCode()
    }

    override fun toString(): String {
        return "ShareText(text=${this.text})"
    }
}
