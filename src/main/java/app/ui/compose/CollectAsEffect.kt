package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.flow.Flow

/** Hands each value of this flow (a ViewModel's one-off effects) to [onEvent] while the caller stays composed. */
@Composable
fun <T> Flow<T>.collectAsEffect(onEvent: (T) -> Unit) {
    val handler by rememberUpdatedState(onEvent)
    LaunchedEffect(this) {
        collect { handler(it) }
    }
}
