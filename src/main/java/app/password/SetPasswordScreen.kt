/*
 * Set-password destination whose content collects the Hilt view model's uiState, attaches the view
 * model's destination to the current nav controller and renders SetPasswordContent.
 */
package app.password

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.ui.profile.set_password.SetPasswordViewModel
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

class SetPasswordScreen(route: String) : StaticRoute(route), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel: SetPasswordViewModel = hiltViewModel()
        // collectAsState recomposes this entry whenever uiState emits.
        val state = viewModel.uiState.collectAsState()
        val controller = LocalNavController.current
        ViewModelBinder(viewModel) { it.destination.attach(controller) }
        val value = state.value
        // Keyed on the view model so recompositions reuse one handler; kind 0 sends each event to
        // SetPasswordViewModel.handleEvent.
        val event = remember(viewModel) { ViewModelEventRef(0, viewModel) }
        SetPasswordContent(state = value, onEvent = event)
    }

    companion object {
        val route = SetPasswordScreen("set-password")
    }
}
