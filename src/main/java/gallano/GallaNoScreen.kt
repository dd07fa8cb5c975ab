package gallano

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.coroutines.NavEffectHandler
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.prayer.DispatchingThunk
import com.lanrilio.ui.chats.rate.GallaNoViewModel

object GallaNoScreen : StaticRoute("chat-rate"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel = hiltViewModel<GallaNoViewModel>()
        val controller = LocalNavController.current
        // Keyed on controller so recomposition reuses one effect handler, and a new controller
        // gets a fresh one.
        ViewModelBinder(viewModel, remember(controller) { NavEffectHandler(controller) })
        // Back presses go to the view model instead of popping directly; remembered so each view
        // model keeps one handler.
        BackHandler(onBack = remember(viewModel) { DispatchingThunk(viewModel) })
        GallaNoContent(
            state = viewModel.uiState.collectAsState().value,
            onEvent = viewModel::handleEvent
        )
    }
}
