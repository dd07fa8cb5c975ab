/*
 * Suspend function object that runs one of three steps, chosen by variant, against a
 * BibleStoriesVideoViewModel, reading the current BibleStoriesVideoState from the modification
 * scope. Variant 0 records the category as completed and marks every video in it as seen. Variant
 * 1 waits for the next category and posts a navigation effect carrying both categories. Any other
 * variant completes the category when it holds a single video, and otherwise marks only the video
 * on the current page as seen.
 */
package ui.bible_stories.video

import app.mvi.ModificationScope
import app.ui.navigation.Args
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class BibleStoriesCompletionContinuation(
    private val variant: Int,
    private val viewModel: BibleStoriesVideoViewModel,
) : suspend (ModificationScope, CoroutineScope) -> Unit {
    override suspend operator fun invoke(modificationScope: ModificationScope, coroutineScope: CoroutineScope) {
        // The cast throws if the scope holds any other UiState type.
        val state = modificationScope.state as BibleStoriesVideoState
        when (variant) {
            0 -> {
                viewModel.markAsCompletedBibleStoriesCategoryUseCase.addEntry(state.category.id)
                viewModel.markAsSeenCyveVexUseCase.addEntries(*state.videos.map { it.id }.toTypedArray())
            }
            1 -> {
                // A missing or failed lookup of the next category leaves it null
                val nextCategory =
                    try {
                        viewModel.nextCategoryDeferred?.await()
                    } catch (_: Throwable) {
                        // Catching Throwable also catches cancellation, so this rethrows it if
                        // this coroutine itself was cancelled; only other failures fall through to
                        // null.
                        currentCoroutineContext().ensureActive()
                        null
                    }
                val args = Args(currentBibleStoriesCategory = state.category, nextItem = nextCategory)
                viewModel.postUiEffect(
                    modificationScope = modificationScope,
                    uiEffect = NavigateTo { navController -> navController.navigate(args) },
                )
            }
            else -> {
                if (state.videos.size == 1) {
                    viewModel.completeBibleCategory(modificationScope)
                } else {
                    // getOrNull skips the step when currentPage is out of range, e.g. page 3 of a
                    // three-video list.
                    state.videos.getOrNull(state.currentPage)?.let {
                        viewModel.markAsSeenCyveVexUseCase.addEntries(it.id)
                    }
                }
            }
        }
    }
}
