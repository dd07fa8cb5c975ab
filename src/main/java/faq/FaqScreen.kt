/*
 * Hosts the FAQ screen as a navigation entry. When shown, it gets a Hilt-injected FaqViewModel and
 * collects its UI state. It logs a screen view under this route's key and launches a second
 * analytics effect. It then renders FaqContent, passing the current state and the view model's
 * handleEvent so card taps flow back into the view model.
 */
package faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.faq.FaqViewModel

class FaqScreen(route: String) : StaticRoute(route), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel: FaqViewModel = hiltViewModel()
        // collectAsState recomposes this screen each time uiState emits a new FaqState.
        val state by viewModel.uiState.collectAsState()
        val analytics = rememberAnalyticsTracker()

        // Runs once when the screen enters the composition
        LaunchedEffect(Unit) {
            analytics.trackScreen(routeKey())
        }
        // Also keyed on Unit, so this block starts on entering composition and is not restarted
        // when the state changes.
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analytics, null, 14) as suspend CoroutineScope.() -> Unit)

        FaqContent(
            state = state,
            handleEvent = viewModel::handleEvent,
        )
    }

    companion object {
        /**
         * Shared instance bound to the "faq" route string.
         */
        val Instance = FaqScreen("faq")
    }
}
