/*
 * Shows highlight actions in a popup just above the selected text. It looks up whether the
 * selection matches a stored highlight, then passes that match, the selection and every callback
 * to actionButton.
 */
package app.highlights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.popup.showAlignedPopup

@Composable
fun HighlightPopup(
    selectedText: String,
    startIndex: Int,
    selectedTextRect: Rect,
    highlights: List<TextHighlight>,
    onClearSelectedText: () -> Unit,
    onSelectedUnderline: (Int, String) -> Unit,
    onOpenedNote: (Int, String) -> Unit,
    onSelectedColor: (Int, String, AnnotationType) -> Unit,
    onUpdate: (TextHighlight) -> Unit,
    onDelete: (Int, String) -> Unit,
    onEdit: (Int, String) -> Unit,
) {

    // Recomputed only when the text, start index or list changes. It is null unless a highlight
    // has both the same content and the same start index.
    val highlight = remember(selectedText, startIndex, highlights) {
        highlights.firstOrNull { it.content == selectedText && it.startIndexInSource == startIndex }
    }

    // Hidden while nothing is selected or the selection's rectangle is empty. No outside-click,
    // dismiss or custom positioning is supplied.
    showAlignedPopup(
        isVisible = selectedText.isNotEmpty() && !selectedTextRect.isEmpty,
        onClickOutSide = null,
        alignmentOffset = selectedTextRect.topLeft.run {
            // Placed at the selection's top-left, raised by 44dp in pixels. For example, at
            // density 2 a top of 300 gives y 212.
            IntOffset(
                x.toInt(),
                y.toInt() - with(LocalDensity.current) { 44.dp.roundToPx() }
            )
        },
        popupPositionProvider = null,
        properties = null,
        onDismissRequest = null
    ) {
        actionButton(
            highlights = highlights,
            selectedText = selectedText,
            onClearSelectedText = onClearSelectedText,
            onEdit = onEdit,
            startIndex = startIndex,
            highlight = highlight,
            onDelete = onDelete,
            onUpdate = onUpdate,
            onSelectedUnderline = onSelectedUnderline,
            onSelectedColor = onSelectedColor,
            onOpenedNote = onOpenedNote
        )
    }
}//HighlightPopup
