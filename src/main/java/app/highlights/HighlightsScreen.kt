/*
 * Navigation entry for the highlights list. On first composition it tracks the screen and asks the
 * view model to load highlights. It then turns each view-model effect into navigation and feeds
 * results from the highlights menu and the note page back as events. It renders whatever state the
 * view model currently holds.
 */
package app.highlights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.ui.compose.collectAsEffect
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.highlights.HighlightsViewModel
import highlights.OnEditedHighlight
import highlights.OnLoadHighlights
import highlights.actions.HighlightsMenuScreen
import kotlinx.serialization.builtins.serializer

class HighlightsScreen(
    route: String,
    navArguments: NavArgumentsSerializer<String>
) : TypedRoute<String>(route, navArguments), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val viewModel = hiltViewModel<HighlightsViewModel>()
        val tracker = rememberAnalyticsTracker()
        // Keyed on Unit, so the screen is tracked and its first page loaded once when the entry
        // enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            tracker.trackScreen(routeKey())
            viewModel.handleEvent(OnLoadHighlights)
        }

        // Each effect the view model emits navigates by attaching its destination to the shared
        // nav controller.
        viewModel.uiEffect.collectAsEffect { effect -> effect.destination.attach(navController) }

        // The menu's result is wrapped as OnDeletedHighlight and handed to the view model.
        HighlightsMenuScreen.ObserveResult(navController) { result ->
            viewModel.handleEvent(OnDeletedHighlight(result))
        }
        // A note edited from the menu (the note page takes the menu's place) comes back here.
        HighlightNoteDestination.destination.ObserveResult(navController) { viewModel.handleEvent(OnEditedHighlight(it)) }
        // Collected as State so the content recomposes on every new HighlightsState; handleEvent
        // is the single event sink for the content.
        val value by viewModel.uiState.collectAsState()
        HighlightsContent(value, viewModel::handleEvent)
    }

    companion object {
        @JvmField
        val INSTANCE = HighlightsScreen("highlights", KotlinSerializer(String.serializer()))
    }
}
