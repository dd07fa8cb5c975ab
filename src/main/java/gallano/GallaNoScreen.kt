package gallano

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import feedback.FeedbackStore
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.chats.rate.GallaNoViewModel

object GallaNoScreen : StaticRoute("chat-rate"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel = hiltViewModel<GallaNoViewModel>()
        val controller = LocalNavController.current
        // The toast shows first, then the navigation acts on this screen's controller.
        ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is ShowInfoToast -> FeedbackStore.showInfo(effect.message)
                is NavigateTo -> effect.navigator.attach(controller)
            }
        }
        // Back presses go to the view model instead of popping directly, and leave as "not now" does.
        BackHandler(onBack = remember(viewModel) { { viewModel.handleEvent(RateDismiss) } })
        GallaNoContent(
            state = viewModel.uiState.collectAsState().value,
            onEvent = viewModel::handleEvent
        )
    }
}
