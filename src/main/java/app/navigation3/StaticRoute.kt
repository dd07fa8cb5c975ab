package app.navigation3

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** A destination without arguments: its route is also the address it is opened at. */
open class StaticRoute(route: String) : NavRoute(route) {

    fun route(): String = route

    fun buildRoute(): String = route

    fun startRoute(): String = route

    fun navigate(navController: NavController, builder: (NavOptionsBuilder.() -> Unit)? = null) =
        navController.open(route, builder)

    fun navigateTo(navController: NavController) = navigate(navController)

    fun navigateSimple(navController: NavController) = navigate(navController)
}
