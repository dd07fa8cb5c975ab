package app.lesson

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import app.mvi.UiEvent
import lessoneffects.StateEffectCoroutine
import app.lesson2.LessonState
import app.ui.widget.AppScaffold

@Composable
fun LessonContent(
	state: LessonState,
	controller: SoftwareKeyboardController?,
	event: (UiEvent) -> Unit,
	event2: (UiEvent) -> Unit,
) {
	val integer = state.keyboardTrigger
	val controller2 = remember(state, controller) {
		StateEffectCoroutine(state, controller, null, 3)
	}
	// Reruns whenever keyboardTrigger changes.
	LaunchedEffect(integer, controller2)
	val item = state.currentItem()
	val key = item?.key
	val controller3 = remember(state, event2) {
		StateEffectCoroutine(state, event2, null, 4)
	}
	// Reruns when the current item's key changes. The key is null when there is no current item.
	LaunchedEffect(key, controller3)
	// Has no keys, so the semantics block is created once and reused across recompositions.
	val controller4 = remember {
		androidx.work.impl.model.h(17)
	}
	AppScaffold(
		modifier = Modifier.semantics(properties = controller4),
		scrollable = false,
		content = {
			LessonBody(state, event, event2)
		},
	)
}
