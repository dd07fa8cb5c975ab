/*
 * Wraps a NavAction as a successful navigation result whose equality, hash and text depend only on
 * that navigator, with the auth flag held constant.
 */
package app.navigation

import app.util.NavItem

class SuccessResult(
    val navigator: NavAction
) : NavItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        return navigator == other.navigator
    }

    // authRequired is always true.
    override fun hashCode(): Int = true.hashCode() * 31 + navigator.hashCode()

    override fun toString(): String = "Success(authRequired=true, navigator=$navigator)"
}
