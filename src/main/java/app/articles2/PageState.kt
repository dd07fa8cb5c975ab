package app.articles2

/**
 * Paging state for one tag; loadNextPage stores it in pagesMap under the tag's id.
 */
data class PageState(
    val tagId: String,
    val isLoading: Boolean,
    val hasMoreItems: Boolean,
    val isLoadNextPage: Boolean,
    val articles:List<ArticleItem>
)
