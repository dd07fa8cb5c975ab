/*
 * Navigation event carrying a NavControllerCallback destination; equality, hashing and toString
 * depend only on that field, so events to equal destinations compare equal.
 */
package app.password

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

class NavigateTo(val destination: NavControllerCallback) : NavEvent {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateTo) return false
        if (destination != other.destination) return false
        return true
    }

    override fun hashCode(): Int {
        return destination.hashCode()
    }

    override fun toString(): String {
        return "NavigateTo(destination=$destination)"
    }
}
