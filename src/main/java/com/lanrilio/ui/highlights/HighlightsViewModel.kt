/*
 * Lists highlights one content type at a time with paging, keeping a PageState for each
 * ContentType in pagesMap. loadHighlights fetches the page that follows the last held highlight
 * for state.selectedType and merges it into that type's entry. Switching type sets selectedType
 * before loading, and OnRetry empties the whole map before loading. Deletions and edits reported
 * back patch the loaded lists in place without refetching, and a menu click posts a navigation
 * effect with the highlight serialised into the route.
 */
package com.lanrilio.ui.highlights

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.highlights.HighlightsEvent
import app.highlights.HighlightsState
import app.highlights.ContentType
import app.highlights.NavigateTo
import app.highlights.TextHighlight
import app.highlights.OnDeletedHighlight
import highlights.OnLoadHighlights
import app.highlights.OnMenuClicked
import highlights.OnRetry
import highlights.OnEditedHighlight
import app.highlights.OnTypeChanged
import app.highlights.PageState
import javax.inject.Inject
import app.mvi.ModificationScope
import com.lanrilio.core.navigation.KotlinPolymorphSerializer
import navargs.encodeArguments
import app.result.ResultFailure
import app.highlight.domain.HighlightSearch

@HiltViewModel
class HighlightsViewModel @Inject constructor(
    val getHighlightsUseCase: HighlightSearch,
) : MviViewModel<HighlightsState, HighlightsEvent, NavigateTo>(
    HighlightsState.DEFAULT,
) {
    /**
     * Marks every loaded page as having no more items, so loadHighlights stops paging any
     * non-empty type until OnRetry clears the map.
     */
    override fun ModificationScope<HighlightsState, HighlightsEvent, NavigateTo>.doOnError(
        appError: ResultFailure,
    ) {
        val highlights = state.pagesMap
            .mapValues { entry -> entry.value.copy(hasMoreItems = false) }
        changeState { applyErrorMap(highlights, this) }
    }

    override fun ModificationScope<HighlightsState, HighlightsEvent, NavigateTo>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { applyProgress(progress, this) }
    }

    override fun ModificationScope<HighlightsState, HighlightsEvent, NavigateTo>.handleEvent() {
        when (val event = event) {
            is OnLoadHighlights ->
                runCoroutine(withProgress = true) { loadHighlights() }

            is OnTypeChanged ->
                runCoroutine {
                    // The type is set first because loadHighlights reads selectedType from state.
                    changeState { copy(selectedType = event.type) }
                    loadHighlights()
                }

            is OnMenuClicked ->
                postUiEffect(
                    NavigateTo { controller ->
                        controller.navigate("highlights-menu/" + encodeArguments(event.highlight, KotlinPolymorphSerializer(TextHighlight.serializer())))
                    },
                )

            is OnDeletedHighlight -> {
                // With no page loaded for the selected type there is nothing to remove; only the
                // selected type's list is filtered.
                val pageState = state.pagesMap[state.selectedType] ?: return
                val highlights = pageState.highlights.filterNot { it.id == event.highlight.id }
                val map = state.pagesMap.toMutableMap()
                map[state.selectedType] = pageState.copy(highlights = highlights)
                changeState { applyHighlightsMap(map, this) }
            }

            // The edited highlight takes the place of its old form in every loaded type.
            is OnEditedHighlight -> changeState {
                applyHighlightsMap(pagesMap.mapValues { (_, page) -> page.copy(highlights = page.highlights.map { if (it.id == event.highlight.id) event.highlight else it }) }, this)
            }

            is OnRetry ->
                runCoroutine {
                    // An empty map makes every type start again from its first page.
                    changeState { copy(pagesMap = emptyMap()) }
                    loadHighlights()
                }
        }
    }

    private suspend fun ModificationScope<HighlightsState, HighlightsEvent, NavigateTo>.loadHighlights() {
        val type = state.selectedType
        // A type not yet in the map gets a fresh PageState with an empty list, so the request
        // starts with no last id.
        val pageState = state.pagesMap[type] ?: PageState(type, false, true, false, emptyList())
        // A loaded type with no more items stops paging; a type never loaded starts its first page.
        if (!pageState.hasMoreItems && pageState.highlights.isNotEmpty()) {
            return
        }
        // Each page starts after the last highlight held; a full page means more may follow.
        val result = getHighlightsUseCase.searchHighlights(PAGE_SIZE, pageState.highlights.lastOrNull()?.id, type.tagId)
        // distinct drops items repeated between pages.
        val highlights = (pageState.highlights + result).distinct()
        val map = state.pagesMap.toMutableMap()
        // With PAGE_SIZE 20, a result of 20 items keeps paging on, while 13 items marks the type
        // as complete.
        map[type] = pageState.copy(
            hasMoreItems = result.size == PAGE_SIZE,
            highlights = highlights,
            isLoadNextPage = false,
        )
        changeState { applyHighlightsMap(map, this) }
    }

    companion object {
        /**
         * Used both as the request size and as the full-page test that sets hasMoreItems.
         */
        const val PAGE_SIZE = 20

        private fun applyHighlightsMap(
            map: Map<ContentType, PageState>,
            state: HighlightsState,
        ) = state.copy(pagesMap = map)

        /**
         * Clears isLoading and stores the pages already marked as complete by doOnError.
         */
        private fun applyErrorMap(
            map: Map<ContentType, PageState>,
            state: HighlightsState,
        ) = state.copy(
            isLoading = false,
            pagesMap = map.toMutableMap(),
        )

        private fun applyProgress(
            progress: Boolean,
            state: HighlightsState,
        ) = state.copy(isLoading = progress)
    }
}
