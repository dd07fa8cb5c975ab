package paging

/**
 * Items are untyped, so readers must cast each element themselves.
 */
data class PagingState(
    val items: List<Any>,
    val isPageLoading: Boolean,
    val hasMoreItems: Boolean,
)
