/*
 * Wraps a navigation callback as a one-off effect. JournalLoader posts it to open the create-entry
 * screen. Equality and the hash come only from the callback.
 */
package app.ui.onboarding

import app.navigation3.NavControllerCallback

class NavigateToNavigator(
    val navigator: NavControllerCallback,
) : OnboardingEventBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is NavigateToNavigator) {
            false
        } else if (navigator == other.navigator) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return navigator.hashCode()
    }

    override fun toString(): String {
        return "NavigateTo(navigator=$navigator)"
    }
}
