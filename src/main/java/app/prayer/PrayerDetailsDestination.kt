/*
 * Registers the prayer-details route, with PrayerDetailsArgs serialized into it, and renders that
 * screen for a back-stack entry. Rendering flags the entry's saved state, gets the details and
 * audio view models through Hilt, and collects their UI state. Effects from the details model
 * become navigation, toasts or a back-stack pop. A confirmed delete dialog is sent back to the
 * model as an event, and the prayer's audio is registered with AudioController before
 * PrayerDetailsContent draws the screen.
 */
package app.prayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.ui.dialog.BrideTorDeleteDialog
import com.lanrilio.R
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.prayer_request.details.PrayerDetailsViewModel
import feedback.FeedbackStore

object PrayerDetailsDestination :
    TypedRoute<PrayerDetailsArgs>("prayer-details", KotlinSerializer(PrayerDetailsArgs.serializer())),
    EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val entry = this
        // Mark the deep link as consumed the first time this entry is shown.
        val deeplinkConsumed = entry.savedStateHandle.get<Boolean>("deeplink_consumed") ?: false
        if (!deeplinkConsumed) {
            entry.savedStateHandle["deeplink_consumed"] = true
        }
        val model = hiltViewModel<PrayerDetailsViewModel>()
        val appNavController = LocalNavController.current
        val state = model.uiState.collectAsState()
        // NavigateToCommunity pops this screen off the app controller instead of navigating to a
        // new route.
        ViewModelBinder(model) { effect ->
            when (effect) {
                is NavigateTo -> effect.navigator.attach(appNavController)
                is ShowToast -> FeedbackStore.setCurrentState(effect.toastConfig)
                NavigateToCommunity -> appNavController.popBackStack()
            }
        }
        // The callback is remembered per model so it stays the same across recompositions; a
        // dismissed dialog (false) sends nothing.
        BrideTorDeleteDialog.ObserveResult(
            appNavController,
            remember(model) {
                { confirmed: Boolean ->
                    if (confirmed) {
                        model.handleEvent(OnDelete(true))
                    }
                }
            },
        )

        val audioViewModel: AudioViewModel = hiltViewModel()
        val audioState = audioViewModel.uiState.collectAsState()

        // The title is read here because stringResource is composable and cannot be called inside
        // the effect block.
        val title = stringResource(R.string.prayer_music)
        val audioInfo = state.value.prayInfo?.audio
        // The effect is keyed on the audio object, so registration is torn down and redone
        // whenever the loaded prayer's audio changes; register's return value serves as the
        // effect's dispose result.
        DisposableEffect(audioInfo) {
            AudioController.register(
                audioInfo = state.value.prayInfo?.audio,
                title = title,
                audioViewModel = audioViewModel,
                scope = this,
            )
        }

        PrayerDetailsContent(
            state = state.value,
            audioState = audioState.value,
            onAudioEvent = audioViewModel::handleEvent,
            onEvent = model::handleEvent,
        )
    }
}
