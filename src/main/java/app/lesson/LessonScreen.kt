package app.lesson

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.lesson.LessonViewModel
import app.flow2.ViewModelBinder
import androidx.compose.foundation.text.contextmenu.provider.ComposeContentLambda
import app.downloads2.DeleteDownloadDialog
import app.effects.SideEffectCoroutine
import handlers.ViewModelResultFunction
import app.highlights.HighlightNoteDestination
import host.rememberHostState
import lambdas.SwitchLambda
import app.lesson2.LessonState
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.NavGraphViewModel
import app.navigation3.TypedRoute
import app.coroutines2.CoroutineTask

/**
 * Route "lesson" whose content connects the lesson and audio view models to effects, dialog
 * results and back handling.
 */
class LessonScreen(s: String, serializer: NavArgumentsSerializer<*>) : TypedRoute(s, serializer), EntryContent {

	@Composable
	override fun NavBackStackEntry.show() {
		val context = LocalContext.current
		val navController = LocalNavController.current
		val kotlinX = rememberHostState()
		val controller = LocalSoftwareKeyboardController.current
		val view = LocalView.current
		// Throws IllegalStateException when no ViewModelStoreOwner is present in composition.
		val viewModel = hiltViewModel<LessonViewModel>(checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
		val state = viewModel.uiState.collectAsState()
		// The audio view model is scoped to the parent back stack entry
		val entry1 = NavGraphViewModel.rememberParentBackStackEntry()
		val audioViewModel = hiltViewModel<AudioViewModel>(entry1)
		val uiEffect = audioViewModel.uiEffect
		// Keyed on state and both view models, so the handler is rebuilt whenever any of them
		// changes.
		val controller1 = remember(state, viewModel, audioViewModel) {
			SwitchLambda(viewModel, audioViewModel, state, 17)
		}
		SideEffectCoroutine.collectAsEffect(uiEffect, null, null, controller1)
		val invoker = DeleteDownloadDialog.Companion.instance
		val controller2 = remember(audioViewModel) {
			DispatchingFunction1(audioViewModel, 0)
		}
		// Results from the delete-download dialog are delivered through the navigation controller
		// to the audio view model.
		invoker.observeResult(navController, controller2)
		val o = remember(audioViewModel) {
			CoroutineTask(audioViewModel, null, 2)
		}
		// A Unit key runs this once each time the entry enters composition, not on every
		// recomposition.
		LaunchedEffect(Unit, o)
		// Keyed on this back stack entry, so a new entry gets a fresh effect.
		val controller3 = remember(this, kotlinX) {
			LessonEntryEffect(this@show, kotlinX, null)
		}
		LaunchedEffect(Unit, controller3)
		val controller4 = remember(controller, viewModel) {
			androidx.compose.animation.core.b(controller, viewModel, 23)
		}
		// While this screen is composed, it intercepts system back presses.
		BackHandler(onBack = controller4)
		val controller5 = remember(audioViewModel, navController, view) {
			ComposeContentLambda(audioViewModel, navController, view, null, 1)
		}
		ViewModelBinder(viewModel, controller5)
		val invoker2 = HighlightNoteDestination.Companion.destination
		val controller6 = remember(viewModel) {
			ViewModelResultFunction(viewModel, 22)
		}
		invoker2.observeResult(navController, controller6)
		val controller7 = remember(context, kotlinX, state) {
			SwitchLambda(context, kotlinX, state, 18)
		}
		// Disposed and restarted whenever the context or the handler changes.
		DisposableEffect(context, controller7)
		// Throws ClassCastException if the flow holds any other state type.
		val value = state.value as LessonState
		val reference = viewModel::handleEvent
		val reference2 = audioViewModel::handleEvent
		LessonContent(value, controller, reference, reference2)
	}

	companion object {
		@JvmField
		val LESSON = LessonScreen(
			"lesson",
			KotlinPolymorphSerializer(LessonRoute.serializer()),
		)
	}

}
