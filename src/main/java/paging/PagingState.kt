package paging

/** One paged list: the items loaded so far, whether a page is loading and whether more can be loaded. */
data class PagingState<T>(
    val items: List<T>,
    val isPageLoading: Boolean,
    val hasMoreItems: Boolean,
)
