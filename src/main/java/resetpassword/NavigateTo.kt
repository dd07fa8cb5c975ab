/*
 * Listener event that holds a NavControllerCallback for the reset-password flow. It shares its
 * simple name with highlights.actions.NavigateTo, but it is a separate class, so instances of the
 * two never compare equal.
 */
package resetpassword

import app.navigation3.NavControllerCallback

class NavigateTo(val destination: NavControllerCallback) : AbstractSupportListener() {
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
