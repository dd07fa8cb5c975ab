/*
 * Effect that holds a NavControllerCallback. The highlights menu calls attach on it with its
 * NavController. Equality and hashing go to the callback, so its own equals decides duplicates.
 */
package highlights.actions

import app.navigation3.NavControllerCallback

class NavigateTo(val destination: NavControllerCallback) : AbstractNavigationListener() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateTo) return false
        if (this.destination != other.destination) return false
        return true
    }

    override fun hashCode(): Int {
        return this.destination.hashCode()
    }

    override fun toString(): String {
        return "NavigateTo(destination=${this.destination})"
    }
}
