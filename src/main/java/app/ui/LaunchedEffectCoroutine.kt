/*
 * Coroutine helpers for launched effects: one sets the highlight and reveals content, pausing 1.1
 * seconds unless lessons are skippable, and the other fetches a module preview by id.
 */
package app.ui

import androidx.compose.runtime.MutableState
import com.lanrilio.ui.journey.new_journey.NewJourneyViewModel
import journey.model.JourneyModule
import kotlinx.coroutines.delay

suspend fun flashThenReveal(
    canSkipLessons: Boolean,
    showHighlight: MutableState<Boolean>,
    visible: MutableState<Boolean>
) {
    if (canSkipLessons) {
        showHighlight.value = true
        visible.value = true
    } else {
        showHighlight.value = true
        delay(1100L)
        visible.value = true
    }
}

suspend fun loadModulePreview(
    viewModel: NewJourneyViewModel,
    module: JourneyModule,
    forceRefresh: Boolean
) = viewModel.getJourneyModulePreviewUseCase.invoke(module.id, forceRefresh)
