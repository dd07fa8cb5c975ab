/*
 * Registers the route "prayer_announcement" and, when its back-stack entry is shown, renders
 * PrayerAnnouncementPopupContent with a click handler that calls popBackStack on the controller
 * from LocalNavController.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

object PrayerAnnouncementPopup : StaticRoute(route = "prayer_announcement"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current

        PrayerAnnouncementPopupContent.Content(onClick = { navController.popBackStack() })
    }
}
