package app.navigation3

import android.net.Uri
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

    /** Opens the route with each {name} placeholder filled in from [args]. */
    fun navigateWithArgs(
        navController: NavController,
        args: Array<out Pair<String, Any?>>,
        builder: (NavOptionsBuilder.() -> Unit)? = null,
    ) = navController.open(args.fold(route) { r, (k, v) -> r.replace("{$k}", Uri.encode(v?.toString() ?: "")) }, builder)
}
