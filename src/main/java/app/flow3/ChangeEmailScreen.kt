/*
 * Composable entry for the "change-email" route. It gets the view model from Hilt, collects its
 * uiState and passes each effect on. NavigateTo is attached to the current NavController, and
 * ShowError and ShowMessage go to FeedbackStore.
 */
package app.flow3

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.profile.change_email.ChangeEmailViewModel
import feedback.FeedbackStore

object ChangeEmailScreen : StaticRoute("change-email"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val viewModel: ChangeEmailViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is NavigateTo -> effect.destination.attach(navController)
                is ShowError -> FeedbackStore.showError(effect.message)
                // A confirmed change; a NavigateTo that closes the screen follows it.
                is ShowMessage -> FeedbackStore.showInfo(effect.message)
            }
        }
        // Catches system back so the view model decides what to do, not the default pop.
        BackHandler { viewModel.handleEvent(ChangeEmailActions.Back) }
        // Every event from the content goes straight to handleEvent.
        ChangeEmailContent(state as ChangeEmailState, viewModel::handleEvent)
    }
}
