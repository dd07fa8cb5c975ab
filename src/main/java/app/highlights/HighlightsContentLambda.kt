package app.highlights

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.mvi.UiEvent

// Scaffold body of the highlights screen: a loading indicator or the loaded pages.
fun highlightsContentLambda(
    state: HighlightsState,
    onEvent: (UiEvent) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Crossfade(state.isLoading) { isLoading ->
        if (isLoading) {
            LoadingContent()
        } else {
            // Crossfade keys on isLoading alone, so page changes inside the loaded state do not
            // fade.
            LoadedContent(state, onEvent)
        }
    }
}
