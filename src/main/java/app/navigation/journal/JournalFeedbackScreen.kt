package app.navigation.journal

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.analytics.AnalyticsScreen
import app.analytics.rememberAnalyticsTracker
import app.callbacks.TrackedNavCallback
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

class JournalFeedbackScreen(path : String) : StaticRoute(path), EntryContent {

    companion object {
        val JournalFeedback = JournalFeedbackScreen("journal-feedback")
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val analyticsTracker = rememberAnalyticsTracker()

        BackHandler {
            navController.popBackStack()
        }

        // Keyed on Unit, so the screen view is logged once when this entry enters composition, not
        // on every recomposition.
        LaunchedEffect(Unit) {
            analyticsTracker.logScreenView(AnalyticsScreen.JournalFeedback)
        }

        // Both callbacks are remembered, so recomposition reuses the same instances unless the
        // controller or tracker changes.
        JournalFeedbackContent(
            remember(navController) { NavCallback(navController, 0) },
            remember(analyticsTracker, navController) {
                TrackedNavCallback(analyticsTracker, navController, 4)
            }
        )
    }
}
