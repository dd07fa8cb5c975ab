/*
 * Wraps a NavActionHandler destination as a NavEvent with value equality, so events with equal
 * destinations compare and hash alike.
 */
package app.ui.events

import app.lesson.NavActionHandler
import app.mvi.NavEvent

class NavigateToAction(val destination: NavActionHandler) : NavEvent {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is NavigateToAction && destination == other.destination
    }

    override fun hashCode(): Int {
        return destination.hashCode()
    }

    /**
     * Prints under the shorter label NavigateTo, not the class name.
     */
    override fun toString(): String {
        return "NavigateTo(destination=$destination)"
    }
}
