package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import app.analytics.rememberAnalyticsTracker
import app.util.readContextValue

class WidgetGalleryScreen(route: String) : StaticRoute(route), EntryContent {

    @Composable
    override fun show(entry: NavBackStackEntry) {
        val tracker = rememberAnalyticsTracker()
        val context = LocalContext.current
        val contextValue = context.readContextValue()

        // The Unit key tracks once when the screen enters composition, not on every recomposition,
        // using the first contextValue.
        LaunchedEffect(Unit) {
            tracker.track(contextValue)
        }

        widgetGalleryContent()
    }

    companion object {
        /**
         * Single shared instance for the "widget-gallery" route.
         */
        val widgetGallery = WidgetGalleryScreen(route = "widget-gallery")
    }
}
