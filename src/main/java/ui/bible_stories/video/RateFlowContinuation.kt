/*
 * Suspend function object that, by variant, either posts RateFlowEffect or navigates to the rate
 * screen or the completion screen. The choice rests on whether the rate-screen use case reports
 * disabled and whether bible stories feedback has been sent. Variant 0 posts the effect at once
 * when no video has been watched. Any other variant first completes the category, then always
 * navigates.
 */
package ui.bible_stories.video

import app.mvi.ModificationScope
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import kotlinx.coroutines.CoroutineScope

class RateFlowContinuation(
    private val variant: Int,
    private val viewModel: BibleStoriesVideoViewModel,
) : suspend (ModificationScope, CoroutineScope) -> Unit {
    override suspend operator fun invoke(modificationScope: ModificationScope, coroutineScope: CoroutineScope) {
        when (variant) {
            0 -> {
                val state = modificationScope.state as BibleStoriesVideoState
                if (!state.hasWatchedAtLeastOneVideo) {
                    viewModel.postUiEffect(modificationScope, RateFlowEffect)
                } else {
                    val isDisabled = viewModel.shouldShowRateBibleStoriesScreenUseCase.isDisabled()
                    val feedbackSent =
                        viewModel.isUserSendBibleStoriesFeedbackUseCase.repository.appPreferences.bibleStoriesFeedbackSent.value()
                    // Rate screen only when disabled is true and feedback is unsent; any other
                    // combination posts the effect.
                    if (isDisabled && !feedbackSent) {
                        viewModel.navToRateBibleStories(modificationScope)
                    } else {
                        viewModel.postUiEffect(modificationScope, RateFlowEffect)
                    }
                }
            }
            else -> {
                // Completion runs before the rating check in every non-zero variant.
                viewModel.completeBibleCategory(modificationScope)
                val isDisabled = viewModel.shouldShowRateBibleStoriesScreenUseCase.isDisabled()
                val feedbackSent =
                    viewModel.isUserSendBibleStoriesFeedbackUseCase.repository.appPreferences.bibleStoriesFeedbackSent.value()
                // Uses OR: only disabled false with feedback sent reaches the completion screen;
                // e.g. disabled false and feedback unsent still opens the rate screen.
                if (isDisabled || !feedbackSent) {
                    viewModel.navToRateBibleStories(modificationScope)
                } else {
                    viewModel.navToCompletion(modificationScope)
                }
            }
        }
    }
}
