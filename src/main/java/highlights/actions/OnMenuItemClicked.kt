/*
 * UI event that wraps the clicked menu item and is sent to the view model from the highlights
 * menu. Equality and hash follow only the item.
 */
package highlights.actions

import app.mvi.UiEvent

class OnMenuItemClicked(val item: BibleBooksEmptyContent) : UiEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnMenuItemClicked) return false
        if (this.item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return this.item.hashCode()
    }

    override fun toString(): String {
        return "OnMenuItemClicked(item=${this.item})"
    }
}
