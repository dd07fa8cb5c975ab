/*
 * Loading, paging and item state of one content-type page.
 */
package app.highlights

data class PageState(
    val pageType: ContentType,
    val isLoading: Boolean,
    val hasMoreItems: Boolean,
    val isLoadNextPage: Boolean,
    val highlights: List<TextHighlight>
)
