/*
 * Draws the next-module topic screen from the view model's collected UI state and routes data both
 * ways. View model effects become navigation or error messages, and button taps and the
 * confirmation sheet's result become view model events.
 */
package changeplan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.flow2.ViewModelBinder
import feedback.FeedbackStore
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.journey.change_plan.NextModuleViewModel
import androidx.compose.runtime.collectAsState

object NextModuleTopicScreen : TypedRoute<NextModuleTopicScreenArgs>(
    route = "next-module-topic",
    serializer = KotlinSerializer(NextModuleTopicScreenArgs.serializer())
), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val viewModel: NextModuleViewModel = hiltViewModel()
        // The by delegate reads the collected state, so each emission recomposes the content with
        // the latest uiState.
        val uiState by viewModel.uiState.collectAsState()
        // The lambda handles each effect. NavigateTo attaches its navigator to this screen's
        // controller, and ShowError passes its message to FeedbackStore.
        ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is NavigateTo -> effect.navigator.attach(navController)
                is ShowError -> FeedbackStore.showError(effect.message)
            }
        }
        // The confirmation sheet's answer comes back as a result; only a confirmed one starts the module.
        ConfirmNextModuleBottomSheet.INSTANCE.ObserveResult(navController) { confirmed ->
            if (confirmed) viewModel.handleEvent(Confirm)
        }
        NextModuleTopicScreenContent(
            state = uiState,
            // The primary button (0) starts the module, the secondary one chooses another.
            action = { viewModel.handleEvent(if (it == 0) Start else Dismiss) }
        )
    }
}
