/*
 * Registers the "change-full-name" route and renders it. On entry it logs the screen to analytics
 * and starts the analytics coroutine, then gets a Hilt-scoped view model. NavigateTo events from
 * that model are applied to the current nav controller, and ChangeFullNameContent is drawn from
 * the collected state, with user events sent back through handleEvent.
 */
package app.profile.changename

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.change_name.ChangeFullNameViewModel

internal object ChangeFullNameScreen: StaticRoute(route = "change-full-name"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current

        val viewModel: ChangeFullNameViewModel = hiltViewModel()

        val analytics = rememberAnalyticsTracker()
        LaunchedEffect(Unit) {
            analytics.trackScreen(route)
        }
        // Also keyed on Unit, so the analytics coroutine starts once per entry and is cancelled
        // when the screen leaves composition.
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analytics, null, 6) as suspend CoroutineScope.() -> Unit)

        ViewModelBinder(viewModel) { event ->
            if (event is NavigateTo) {
                // The event's callback does the navigation itself, given the controller.
                event.destination.attach(navController)
            }
        }

        // Each new uiState emission recomposes the content below.
        val uiState by viewModel.uiState.collectAsState()
        ChangeFullNameContent(
            state = uiState,
            handleEvent = viewModel::handleEvent
        )
    }
}
