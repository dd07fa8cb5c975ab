/*
 * Immutable screen state for the articles list: the tags, the selected tag, and per-tag paging
 * state keyed by tag id in pagesMap.
 */
package app.articles2

import app.articles.ArticleTag as Tag
import app.mvi.UiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * As a data class, it is updated through copy, so each modification produces a new state instance.
 */
data class ArticlesState(
    val isLoading: Boolean,
    val fullScreenProgress: Boolean,
    val selectedTag:String,
    val tags:ImmutableList<Tag>,
    val pagesMap:Map<String, PageState>,
    val error: List<String> = emptyList()
): UiState {
    companion object {
        /** Starting state on the "all" tag with no pages yet. */
        val EMPTY = ArticlesState(
            isLoading = false,
            fullScreenProgress = false,
            selectedTag = "all",
            tags = persistentListOf(),
            pagesMap = emptyMap()
        )
    }
}
