/*
 * Navigation route for "completed-verses". Its content logs an analytics event once per entry and
 * then shows Closeables.Content.
 */
package app.verse

import app.analytics.rememberAnalyticsTracker
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import app.core.Closeables

class CompletedVersesRoute(route: String) : StaticRoute(route), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        // disabled handler: back presses keep their default behaviour
        BackHandler(enabled = false) {
        }
        val tracker = rememberAnalyticsTracker()
        // Because the key is Unit, logging runs once when the entry enters composition, not on
        // recomposition.
        LaunchedEffect(Unit, AnalyticsLogCoroutine(tracker, null, 1) as suspend CoroutineScope.() -> Unit)
        Closeables.Content()
    }

    companion object {
        /**
         * A single shared route instance for callers to navigate with.
         */
        val completedVerses = CompletedVersesRoute("completed-verses")
    }
}
