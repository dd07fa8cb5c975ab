/*
 * Clears stored user data through the view model and then posts a navigation effect to a given
 * route. Separately, it streams download information for one audio item into a caller-supplied
 * flow collector.
 */
package app.journey2

import app.audio.playback.AudioInfo
import app.download.DownloadActionLambda
import app.journey.NavigateTo
import app.journey.NewJourneyState
import app.journey.ScreenState
import app.journey.UiEvent
import app.lesson.StepFlow
import app.mvi.ModificationScope
import app.navigation.NavAction
import com.lanrilio.audio.AudioViewModel
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.withIndex

class NewJourneyLogoutLambda(
    private val caseIndex: Int,
) {
    suspend fun logout(
        viewModel: NewJourneyViewModel,
        stateHolder: ModificationScope<NewJourneyState, UiEvent, ScreenState>,
        route: String,
    ) {
        // clearAll is called before the navigation effect is posted, so the clearing step has been
        // started before the screen changes.
        viewModel.logoutUtils.clearAll()
        viewModel.postUiEffect(
            state = stateHolder,
            uiEffect = NavigateTo(NavAction(route, 1)),
        )
    }

    suspend fun observeDownloads(
        collector: FlowCollector<Any?>,
        info: AudioInfo,
        audioViewModel: AudioViewModel,
    ) {
        val repository = audioViewModel.mediaDownloadRepository
        val contentId = info.contentId
        // Combines the repository's stored-features and download-state flows with
        // DownloadActionLambda, keyed by this item's contentId.
        val combined =
            combine(
                repository.storedFeatures,
                repository.downloadStates,
                DownloadActionLambda(contentId, null),
            )
        // distinctUntilChanged drops consecutive equal values, and withIndex pairs each remaining
        // value with its 0-based position. emitAll suspends until the upstream flow completes.
        collector.emitAll(StepFlow(combined, 14).distinctUntilChanged().withIndex())
    }
}
