/*
 * Registers the change-password route and renders its screen. It gets a Hilt view model, collects
 * its UI state and logs the screen view to analytics once. It forwards NavigateTo effects to the
 * navigation controller, then hands the state and the view model's event handler to
 * ChangePasswordContent.
 */
package changepassword

import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.coroutines.AnalyticsLogCoroutine
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.ui.profile.change_password.ChangePasswordViewModel
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

object ChangePasswordScreen : StaticRoute("change-password"), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val controller = LocalNavController.current
        val viewModel = hiltViewModel<ChangePasswordViewModel>()
        // Delegated with by, so each new uiState value recomposes this entry with the latest
        // state.
        val state by viewModel.uiState.collectAsState()
        val analytics = rememberAnalyticsTracker()

        // Keyed on Unit, so the screen is tracked once when the entry enters composition rather
        // than on every recomposition.
        LaunchedEffect(Unit) {
            analytics.trackScreen(route)
        }
        LaunchedEffect(Unit, AnalyticsLogCoroutine(analytics, null, 9) as suspend CoroutineScope.() -> Unit)

        // Forwards one-off effects from the view model to the navigation controller
        ViewModelBinder(viewModel) { effect ->
            if (effect is NavigateTo) {
                controller.navigate(effect.destination)
            }
        }

        ChangePasswordContent(state, viewModel::handleEvent)
    }
}
