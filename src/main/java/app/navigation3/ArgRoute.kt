package app.navigation3

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

/** A destination whose route declares its own navigation arguments (placeholders in [route]). */
open class ArgRoute(route: String, arguments: List<NamedNavArgument>) : NavRoute(route, arguments) {

    fun route(): String = route

    fun buildRoute(): String = route

    fun startRoute(): String = route

    /** Opens [target], the route with its placeholders filled in (the route itself by default). */
    fun navigate(
        navController: NavController,
        target: String = route,
        builder: (NavOptionsBuilder.() -> Unit)? = null,
    ) = navController.open(target, builder)
}
