package app.flow2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import app.mvi.NavEvent
import app.mvi.UiEvent
import app.mvi.UiState
import com.lanrilio.core.mvi.MviViewModel

/** Hands each UI effect that [viewModel] posts to [effectHandler] while this composable stays in the composition. */
@Composable
fun <S : UiState, E : UiEvent, F : NavEvent> ViewModelBinder(viewModel: MviViewModel<S, E, F>, effectHandler: (F) -> Unit) {
    val handler by rememberUpdatedState(effectHandler)
    LaunchedEffect(viewModel) {
        viewModel.uiEffect.collect { handler(it) }
    }
}
