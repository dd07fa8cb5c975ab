package app.articles2

import app.articles.ArticlePreview

/**
 * Paging state for one tag; ArticlesViewModel stores it in pagesMap under the tag's id.
 */
data class PageState(
    val list: List<ArticlePreview> = emptyList(),
    val page: Int = 0,
    val isLoading: Boolean = false,
    val allDataLoaded: Boolean = false,
    val hasError: Boolean = false,
    val error: String = "",
)
