/*
 * Immutable UI state for the chat catalog: two flags plus four lists. EMPTY starts with no
 * messages or recommendations but with default chips and topics from LabelItem and ProgressState.
 */
package app.ui.compose

import app.catalog.LabelItem
import app.catalog.ProgressState
import app.mvi.UiState

data class ChatCatalogState(
    val isLoading: Boolean,
    val hasChat: Boolean,
    val chatMessages: List<Any?>,
    val chatRecommendations: List<Any?>,
    val chips: List<Any?>,
    val topics: List<Any?>
) : UiState {

    companion object {
        @JvmField
        val EMPTY = ChatCatalogState(
            false,
            false,
            emptyList(),
            emptyList(),
            LabelItem.defaultChips,
            ProgressState.defaultTopics
        )
    }
}
