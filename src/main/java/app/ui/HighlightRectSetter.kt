/*
 * Stores a chosen highlight's content, its start offset in the source text and its on-screen Rect
 * into three caller-owned Compose states whenever it is invoked as a callback.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import app.highlights.TextHighlight

private class HighlightRectSetter(
    private val surroundingTextState: MutableState<String>,
    private val offsetState: MutableIntState,
    private val rectState: MutableState<Rect>
) : (TextHighlight, Rect) -> Unit {
    /**
     * Each call overwrites all three states, so readers only ever see the most recently reported
     * highlight.
     */
    override fun invoke(highlight: TextHighlight, rect: Rect) {

        surroundingTextState.value = highlight.content

        offsetState.intValue = highlight.startIndexInSource

        rectState.value = rect
    }
}
