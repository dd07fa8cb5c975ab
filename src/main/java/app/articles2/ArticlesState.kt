package app.articles2

import app.mvi.UiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ArticlesState(
    val isLoading: Boolean,
    val fullScreenProgress: Boolean,
    val selectedTag:Tag?,
    val tags:ImmutableList<Tag>,
    val pagesMap:Map<String, PageState>
): UiState {
    companion object {
        /**
         * Starting state with no tag selected and no pages, so loadNextPage returns before loading
         * anything.
         */
        val EMPTY = ArticlesState(
            isLoading = false,
            fullScreenProgress = false,
            selectedTag = null,
            tags = persistentListOf(),
            pagesMap = emptyMap()
        )
    }
}
