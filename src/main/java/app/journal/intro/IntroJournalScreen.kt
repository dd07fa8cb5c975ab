/*
 * Acts as the route registered under the path intro-journal and draws the journal intro for a back
 * stack entry. It fires analytics once on entry and then hands all visible content to
 * IntroJournalContent.
 */
package app.journal.intro

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.StaticRoute

class IntroJournalScreen(path: String) : StaticRoute(path), EntryContent {
    companion object {
        @JvmField
        val intro: IntroJournalScreen = IntroJournalScreen("intro-journal")

        /** Logged each time the journal intro opens. */
        const val JOURNEY_STARTED_MINDFUL_JOURNALING = "journey_started_mindful_journaling"
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val analyticsService = rememberAnalyticsTracker()

        // Both effects are keyed on Unit, so each runs once each time this entry enters
        // composition and not on recomposition.
        LaunchedEffect(Unit) {
            analyticsService.logEvent(JOURNEY_STARTED_MINDFUL_JOURNALING, null)
        }
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analyticsService, null, 13) as suspend CoroutineScope.() -> Unit)

        IntroJournalContent()
    }
}
