/*
 * Effect that carries a navigation callback for the prayers list screen to run. Equality and hash
 * use only the callback, so two effects match exactly when their navigators are equal.
 */
package app.prayers

import app.navigation3.NavControllerCallback

class NavigateToEffect(val navigator: NavControllerCallback) : PrayersListEffect() {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is NavigateToEffect) return false
            if (navigator != other.navigator) return false
            return true
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        return navigator.hashCode()
    }

    override fun toString(): String {
        return "NavigateTo(navigator=$navigator)"
    }
}
