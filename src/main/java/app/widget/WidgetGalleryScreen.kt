/*
 * Navigation entry for the widget gallery route. When shown, it records one screen view for its
 * route per entry into composition, then renders widgetGalleryContent.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import app.analytics.rememberAnalyticsTracker

class WidgetGalleryScreen(route: String) : StaticRoute(route), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val tracker = rememberAnalyticsTracker()
        val context = LocalContext.current

        // The Unit key tracks once when the screen enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            tracker.trackScreen(route)
        }

        widgetGalleryContent()
    }

    companion object {
        /**
         * Single shared instance; its route string is also the name sent to trackScreen.
         */
        val widgetGallery = WidgetGalleryScreen(route = "widget-gallery")
    }
}
