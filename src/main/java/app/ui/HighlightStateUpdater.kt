/*
 * Works as a (TextHighlight, Rect) callback that copies a highlight's content, source start offset
 * and Rect into shared Compose states, and also records which highlight slot reported it.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.highlights.TextHighlight

private class HighlightStateUpdater(
    private val highlightIndex: Int,
    private val surroundingTextState: MutableState<String>,
    private val offsetState: MutableIntState,
    private val indexState: MutableIntState,
    private val rectState: MutableState<Rect>
) : (TextHighlight, Rect) -> Unit {
    override fun invoke(highlight: TextHighlight, rect: Rect) {

        surroundingTextState.value = highlight.content

        offsetState.intValue = highlight.startIndexInSource

        // This is the index fixed when the instance was built, not one taken from the highlight,
        // so each instance stands for one slot.
        indexState.intValue = highlightIndex

        rectState.value = rect
    }
}
