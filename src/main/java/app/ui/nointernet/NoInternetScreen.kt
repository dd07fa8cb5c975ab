/*
 * Navigation route for the no-internet screen. The empty BackHandler swallows system back presses,
 * so the user leaves only through NoInternetContent's callback, which navigates up. The companion
 * holds a shared instance with route no-internet.
 */
package app.ui.nointernet

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

class NoInternetScreen(route: String) : StaticRoute(route), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        BackHandler { }

        NoInternetContent {
            navController.navigateUp()
        }
    }

    companion object {
        val noInternet = NoInternetScreen("no-internet")
    }
}
