package app.ui.badge

import com.lanrilio.ui.explore.ExploreViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one part of the Explore content, picked by [caseId]:
 * articles (0), Bible stories (1) or the user's verses (2).
 */
class PrefetchSuspendLambda(
    val viewModel: ExploreViewModel,
    val caseId: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        return when (caseId) {
            0 -> {
                // Fetches ten previews but keeps only the first three. A shorter list passes
                // through whole.
                viewModel.articlesRepository
                    .loadPreviews(10, null, null, null)
                    .take(3)
            }
            1 -> {
                viewModel.cyveVexRepository.loadCategories()
            }
            else -> {
                viewModel.getUserVersesUseCase.fetchVerses()
            }
        }
    }
}
