/*
 * Pairs a route with a loading flag under a shorter toString.
 */
package app.navigation4

import app.navigation3.NavRoute

data class ScreenState(
    val isLoading: Boolean,
    val route: NavRoute,
) {
    override fun toString(): String = "State(isLoading=$isLoading, route=$route)"
}
