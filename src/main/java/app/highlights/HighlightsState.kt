/*
 * Immutable UI state for highlights: a global loading flag, the selected content-type tab and one
 * PageState per ContentType.
 */
package app.highlights

import app.mvi.UiState

data class HighlightsState(
    val isLoading: Boolean,
    val selectedType: ContentType,
    val pagesMap: Map<ContentType, PageState>
) : UiState {

    companion object {
        /**
         * DEFAULT starts not loading on the All tab, with an empty, idle page for every
         * ContentType, so a lookup by any type finds a page.
         */
        val DEFAULT = HighlightsState(
            isLoading = false,
            selectedType = ContentType.All,
            pagesMap = ContentType.entries.associateWith {
                PageState(
                    pageType = it,
                    isLoading = false,
                    hasMoreItems = false,
                    isLoadNextPage = false,
                    highlights = emptyList()
                )
            }.toMutableMap()
        )
    }
}
