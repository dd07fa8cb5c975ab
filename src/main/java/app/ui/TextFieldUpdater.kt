/*
 * Builds a (start, end, text) callback that stores the text and its start offset and marks
 * segmentIndex as the active segment in shared states.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private fun TextFieldUpdater(
    segmentIndex: Int,
    surroundingTextState: MutableState<String>,
    startIndexInSource: MutableIntState,
    activeSegmentIndex: MutableIntState
) = { start: Int, end: Int, text: String ->
    surroundingTextState.value = text
    startIndexInSource.intValue = start
    activeSegmentIndex.intValue = segmentIndex
}
