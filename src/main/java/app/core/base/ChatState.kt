/*
 * Immutable screen state for a chat: the input field value, loading and visibility flags, the
 * labeled chat items, an optional entry message and an optional referer.
 */
package app.core.base

import androidx.compose.ui.text.input.TextFieldValue
import app.mvi.UiState

data class ChatState(
    val inputMessage: TextFieldValue,
    val isChatLoading: Boolean,
    val isSendingMessage: Boolean,
    val fullScreenProgress: Boolean,
    val shouldShowChips: Boolean,
    val shouldShowSuggestion: Boolean,
    val shouldShowRateChat: Boolean,
    val hasMoreItems: Boolean,
    val isSentFirstMessage: Boolean,
    val chatItems: List<app.core.base.LabeledItem>,
    val entryMessage: String?,
    val referer: String?,
) : UiState
