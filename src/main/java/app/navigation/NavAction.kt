/*
 * Runs one of two navigation sequences on a controller when attach is called, chosen by kind. Kind
 * 0 switches to the Community tab, removing the start route from the back stack, then opens prayer
 * details with route and the "notification" tag. Any other kind opens sign-in for route and
 * removes the bottom navigation route.
 */
package app.navigation

import androidx.navigation.NavController
import app.navigation3.NavControllerCallback
import app.navigation4.BottomNavigationScreen
import app.navigation4.BottomTab
import app.prayer.PrayerDetailsArgs
import app.prayer.PrayerDetailsDestination
import app.ui.compose2.SignInArgs
import app.ui.compose2.SignInDestination

class NavAction(
    val route: String?,
    val kind: Int
) : NavControllerCallback {
    override fun attach(controller: NavController) {
        when (kind) {
            0 -> {
                // NOTIFICATION
                BottomNavigationScreen.navigateToTab(controller, BottomTab.Community) {
                    popUpTo(BottomNavigationScreen.startRoute()) { inclusive = true }
                }
                PrayerDetailsDestination.navigate(controller, PrayerDetailsArgs(0, false, route, "notification"))
            } else -> {
                // A null route is passed on as an empty string.
                SignInDestination.navigate(controller, SignInArgs(route ?: "")) {
                    popUpTo(BottomNavigationScreen.route) { inclusive = true }
                }
            }
        }
    }
}
