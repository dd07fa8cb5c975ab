/*
 * Wraps a navigation callback as a feedback effect. Equality and the hash come only from the
 * callback's own equals and hashCode, so two wrappers match only when their callbacks do.
 */
package app.ui.haptics

import app.navigation3.NavControllerCallback

class NavigateToDestination(
    val destination: NavControllerCallback,
) : HapticFeedbackBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is NavigateToDestination) {
            false
        } else if (destination != other.destination) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        return destination.hashCode()
    }

    override fun toString(): String {
        return "NavigateTo(destination=$destination)"
    }
}
