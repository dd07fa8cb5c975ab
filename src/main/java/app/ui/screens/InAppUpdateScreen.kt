/*
 * A Compose route for the in-app update screen. It collects the view model's update status and
 * notifies the screen controller once. It also runs an analytics logging coroutine. It then
 * renders InAppUpdateContent with the status, the view model's event sink and a close callback
 * that pops the back stack.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.extensions.rememberScreenController
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.in_app_update.InAppUpdateViewModel

class InAppUpdateScreen(path: String) : StaticRoute(path), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current

        val viewModel: InAppUpdateViewModel = hiltViewModel()
        // Kept as a State object and read through value below, so status changes cause
        // recomposition.
        val viewState = viewModel.updateStatus.collectAsState()

        val screenController = rememberScreenController()
        // Keyed on Unit, so it runs once when the entry enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            screenController.onScreenShown()
        }
        val tracker = rememberAnalyticsTracker()
        // The AnalyticsLogCoroutine object is cast to a suspend CoroutineScope block and run as
        // this effect's body, once per entry into composition.
        LaunchedEffect(Unit, AnalyticsLogCoroutine(tracker, null, 5) as suspend CoroutineScope.() -> Unit)

        // The close callback's Boolean result from popBackStack is discarded.
        InAppUpdateContent(viewState.value, viewModel::sendEvent, { navController.popBackStack() })
    }

    companion object {
        /**
         * A single shared route instance under the path in-app-update.
         */
        val ROUTE = InAppUpdateScreen("in-app-update")
    }
}
