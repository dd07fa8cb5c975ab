/*
 * Lays out the lesson page inside the app scaffold. It shows the full-screen progress indicator
 * while the state is loading and leaves the page body to LessonBody with both event handlers.
 */
package app.lesson

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import app.audio.playback.PlaybackAction
import app.lesson2.LessonState
import app.lesson2.Message2
import app.ui.widget.AppScaffold

@Composable
fun LessonContent(
	state: LessonState,
	controller: SoftwareKeyboardController?,
	event: (Message2) -> Unit,
	event2: (PlaybackAction) -> Unit,
) {
	AppScaffold(
		modifier = Modifier.semantics { testTagsAsResourceId = true },
		showFullscreenProgress = state.isLoading,
		content = {
			LessonBody(state, event, event2)
		},
	)
}
