package com.lanrilio.ui.highlights

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import highlights.actions.HighlightsMenuScreen
import app.highlights.HighlightsEvent
import app.highlights.HighlightsState
import highlights.HighlightsType
import highlights.NavigateTo
import app.highlights.OnDeletedHighlight
import highlights.OnLoadHighlights
import app.highlights.OnMenuClicked
import highlights.OnRetry
import app.highlights.OnTypeChanged
import app.highlights.PageState
import javax.inject.Inject
import app.mvi.ModificationScope
import navigation.navigate
import app.result.ResultFailure
import usecases.GetHighlightsUseCase

/**
 * Holds one page state per highlight type, and each type is paged on its own.
 */
@HiltViewModel
class HighlightsViewModel @Inject constructor(
    val getHighlightsUseCase: GetHighlightsUseCase,
) : MviViewModel<HighlightsState, HighlightsEvent, NavigateTo>(
    HighlightsState.DEFAULT,
) {
    override fun ModificationScope<HighlightsState, HighlightsEvent, NavigateTo>.doOnError(
        appError: ResultFailure,
    ) {
        // After any error, every type is marked as having no more items, so paging stops until
        // OnRetry clears the map.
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
                    // The type is set before loading, so loadHighlights reads the new type. If
                    // that type was already loaded, this fetches its next page.
                    changeState { copy(selectedType = event.type) }
                    loadHighlights()
                }

            is OnMenuClicked ->
                postUiEffect(
                    NavigateTo { controller -> HighlightsMenuScreen.navigate(controller, event.highlight) },
                )

            is OnDeletedHighlight -> {
                // Removes the highlight only from the selected type's list; does nothing if that
                // type has not been loaded.
                val pageState = state.pagesMap[state.selectedType] ?: return
                val highlights = pageState.highlights.filterNot { it.id == event.highlight.id }
                val map = state.pagesMap.toMutableMap()
                map[state.selectedType] = pageState.copy(highlights = highlights)
                changeState { applyHighlightsMap(map, this) }
            }

            is OnRetry ->
                runCoroutine {
                    // All types restart from a fresh PageState, which also undoes the paging stop
                    // set by errors.
                    changeState { copy(pagesMap = emptyMap()) }
                    loadHighlights()
                }
        }
    }

    private suspend fun ModificationScope<HighlightsState, HighlightsEvent, NavigateTo>.loadHighlights() {
        val type = state.selectedType
        val pageState = state.pagesMap[type] ?: PageState()
        if (!pageState.hasMoreItems) {
            return
        }
        val result = getHighlightsUseCase(page = pageState.nextPage, type = type)
        // distinct drops items repeated between pages, and missing data counts as empty. Example:
        // 20 stored + 20 fetched out of totalItems 45 gives 40 < 45, so more pages remain.
        val highlights = (pageState.highlights + result.data.orEmpty()).distinct()
        val map = state.pagesMap.toMutableMap()
        map[type] = pageState.copy(
            hasMoreItems = highlights.size < result.totalItems,
            highlights = highlights,
            nextPage = pageState.nextPage + 1,
        )
        changeState { applyHighlightsMap(map, this) }
    }

    companion object {

        private fun applyHighlightsMap(
            map: Map<HighlightsType, PageState>,
            state: HighlightsState,
        ) = state.copy(pagesMap = map)

        private fun applyErrorMap(
            map: Map<HighlightsType, PageState>,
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
