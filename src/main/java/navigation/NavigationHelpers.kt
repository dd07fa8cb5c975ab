package navigation

import androidx.navigation.NavController
import app.navigation3.StaticRoute
import app.navigation3.TypedRoute

/** Opens [route], a destination without arguments. */
fun navigateTo(route: StaticRoute, navController: NavController) = route.navigate(navController)

/** Opens [route] with [args] encoded into its address. */
fun <T> navigateWithArgs(route: TypedRoute<T>, navController: NavController, args: T) = route.navigate(navController, args)

/** Opens the destination registered under [route]. */
fun navigate(route: String, navController: NavController) = navController.navigate(route)
