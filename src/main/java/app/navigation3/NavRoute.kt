package app.navigation3

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavOptionsBuilder

/** A destination of the navigation graph: its route pattern and the arguments it declares. */
abstract class NavRoute(
    /** The route pattern the graph registers (with its argument placeholders). */
    @get:JvmName("routePattern") val route: String,
    val arguments: List<NamedNavArgument> = emptyList(),
) {
    /** The links that open this destination from outside; the app's routes declare none. */
    open val deepLinks: List<NavDeepLink> = emptyList()

    /** The pattern the graph builders register this destination under. */
    fun getRoute(): String = route

    open fun getNavArguments(): List<NamedNavArgument> = arguments

    /** The route's own name, without argument placeholders; result keys are built from it. */
    open fun routeKey(): String = route.substringBefore('/').substringBefore('?')

    protected fun NavController.open(target: String, builder: (NavOptionsBuilder.() -> Unit)?) {
        if (builder == null) navigate(target) else navigate(target, builder)
    }
}
