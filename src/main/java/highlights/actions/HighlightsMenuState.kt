/*
 * Holds the menu's loading flag, which drives its spinner overlay, and a TextHighlight.
 */
package highlights.actions

import app.highlights.TextHighlight
import app.mvi.UiState

data class HighlightsMenuState(
    val isLoading: Boolean,
    val highlight: TextHighlight,
) : UiState
