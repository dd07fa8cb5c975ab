/*
 * Immutable, serializable state of the summary pages: chapter details, per-day summaries and the
 * page currently shown.
 */
package beldefen

import androidx.compose.runtime.Immutable
import app.mvi.UiState
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class BeldeFenState(
    val chapterTitle: String = "",
    val chapterIndex: Int = 0,
    val summaries: List<BeldeFenItem> = emptyList(),
    val currentPage: Int = 0,
    val moduleTitle: String,
    val moduleId: String,
    val chapterId: String,
    val referer: String,
) : UiState {
    fun withCurrentPage(currentPage: Int) = copy(currentPage = currentPage)
}
