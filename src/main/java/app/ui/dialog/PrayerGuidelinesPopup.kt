/*
 * Registers the route "prayer_guidelines" and, when its entry is shown, renders
 * PrayerGuidelinesContent with a click handler that calls popBackStack on the current nav
 * controller.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

object PrayerGuidelinesPopup : StaticRoute(route = "prayer_guidelines"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        PrayerGuidelinesContent(onClick = { navController.popBackStack() })
    }
}
