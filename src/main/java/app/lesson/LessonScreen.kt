/*
 * Defines the lesson route and its screen content. The route carries LessonArgs through a
 * polymorphic serializer. show gets the lesson and audio view models and turns audio effects into
 * snackbars, toasts, page completion or narrator changes. It wires toast retries, delete-download
 * results, back presses, view-model navigation and returned highlight notes, then draws
 * LessonContent from the current state.
 */
package app.lesson

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.R
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.lesson.LessonViewModel
import app.flow2.ViewModelBinder
import app.downloads2.DeleteDownloadDialog
import app.audio.playback.DownloadMedia
import app.audio.playback.NarratorChangeSuccess
import app.audio.playback.ShowDownloadStatusToast
import app.highlights.HighlightNoteDestination
import app.highlights.Prayer
import app.lesson2.ChangeNarrator
import app.lesson2.HighlightReceived
import app.lesson2.OnHighlightReceived
import app.lesson2.ClearEvent
import app.lesson2.LessonCompleted
import app.lesson2.OnCompleted
import app.lesson2.PrayerState
import app.lesson2.ScriptureState
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.navigation3.rememberParentBackStackEntry
import app.shape.ButtonLabel
import app.ui.compose.collectAsEffect
import feedback.FeedbackStore
import playback.AudioFinishedEffect
import app.audio.playback.PausePlayer
import playback.PlaybackPausedEffect
import app.audio.playback.SeekTo

class LessonScreen(s: String, serializer: NavArgumentsSerializer<LessonArgs>) : TypedRoute<LessonArgs>(s, serializer), EntryContent {

	@Composable
	override fun NavBackStackEntry.show() {
		val navController = LocalNavController.current
		val controller = LocalSoftwareKeyboardController.current
		val viewModel = hiltViewModel<LessonViewModel>()
		// state is read inside the effect callbacks as well, so they see the activity that is
		// current when an effect arrives, not the one from composition.
		val state = viewModel.uiState.collectAsState()
		// The audio view model is scoped to the parent back stack entry
		val audioViewModel = hiltViewModel<AudioViewModel>(rememberParentBackStackEntry())
		// Effects not listed below are ignored.
		audioViewModel.uiEffect.collectAsEffect { effect ->
			when (effect) {
				// A pause shows an informational snackbar with no action.
				PlaybackPausedEffect -> FeedbackStore.showInfo(ButtonLabel(R.string.snack_bar_listening_stopped), null)
				is ShowDownloadStatusToast -> FeedbackStore.setCurrentState(effect.toastConfig)
				// Only the prayer and scripture pages react to the end of playback: the page is
				// completed, then the player is reset so the audio can start again from the beginning.
				AudioFinishedEffect -> when (state.value.currentActivity) {
					is PrayerState -> viewModel.handleEvent(LessonCompleted("auto"))
					is ScriptureState -> viewModel.handleEvent(OnCompleted("auto"))
					else -> return@collectAsEffect
				}.also {
					// The seek to zero runs before the pause, and only after a prayer or scripture
					// page; every other activity returns early.
					audioViewModel.handleEvent(SeekTo(0L))
					audioViewModel.handleEvent(PausePlayer.instance)
				}
				is NarratorChangeSuccess -> viewModel.handleEvent(ChangeNarrator(effect.narrator))
				else -> Unit
			}
		}
		// A failed download's retry_download toast action downloads the current audio again.
		LaunchedEffect(Unit) {
			FeedbackStore.events.collect { config ->
				if (config.action?.key == "retry_download") audioViewModel.uiState.value.audioInfo?.contentId?.let { audioViewModel.handleEvent(DownloadMedia(it)) }
			}
		}
		// Delete-download dialog results on this controller are handed to an AudioEventForwarder
		// built around the audio view model.
		DeleteDownloadDialog.instance.ObserveResult(navController, AudioEventForwarder(audioViewModel, 0))
		// Taking over the system back press means the screen is not popped directly. The keyboard
		// is hidden first, then the lesson view model receives ClearEvent.
		BackHandler {
			controller?.hide()
			viewModel.handleEvent(ClearEvent)
		}
		// The view model's destination is attached to the current navController whenever it is
		// bound.
		ViewModelBinder(viewModel) { it.destination.attach(navController) }
		// A note saved on the highlight note screen comes back to the page it was made on.
		HighlightNoteDestination.destination.ObserveResult(navController) { highlight ->
			viewModel.handleEvent(if (highlight.source is Prayer) HighlightReceived(highlight) else OnHighlightReceived(highlight))
		}
		// Lesson events and playback actions go to their separate view models through method
		// references.
		LessonContent(state.value, controller, viewModel::handleEvent, audioViewModel::handleEvent)
	}

	companion object {
		/**
		 * Exposed as a static field so Java callers can reach the route directly.
		 */
		@JvmField
		val LESSON = LessonScreen(
			"lesson",
			KotlinPolymorphSerializer(LessonArgs.serializer()),
		)
	}

}
