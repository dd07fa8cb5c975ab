/*
 * Reapplies changed parameters to an existing SelectableTextView2 as the update counterpart of
 * HighlightedTextFactory. It resets selectability, highlights, the tap handler, the spanned text
 * and the style, then posts onPostLayout again. The highlight colour, action-mode callback,
 * long-click and touch setup are left as they were when the view was created.
 */
package app.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import app.highlights.TextHighlight
import app.core.MarkdownSpanner

/**
 * Updater lambda for SelectableTextView
 */
class SelectableTextUpdater(
    private val selectable: Boolean,
    private val highlights: List<TextHighlight>,
    private val onNonHighlightClick: () -> Unit,
    private val text: String,
    private val spanRanges: List<MarkdownSpanner.SpanRange>,
    private val onLinkClick: (String, String) -> Unit,
    private val textStyle: TextStyle,
    private val density: Density,
    private val onPostLayout: (SelectableTextView2) -> Unit
) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        // The argument must be a SelectableTextView2; anything else throws ClassCastException.
        val selectableTextView = view as SelectableTextView2
        selectableTextView.setTextIsSelectable(selectable) // Update text selectability
        selectableTextView.highlights = highlights // Update highlights
        selectableTextView.onNonHighlightClickListener = onNonHighlightClick

        selectableTextView.text = applyHighlights(
            spanner = MarkdownSpanner.buildSpannedText(text, spanRanges),
            onLinkClick = onLinkClick,
            highlights = highlights,
            selectableTextView = selectableTextView
        )
        applyTextStyle(selectableTextView, textStyle, density)

        // The text is rebuilt on every call, so onPostLayout is queued again each time and runs
        // later on the UI thread.
        selectableTextView.post(LayoutCallbackRunnable(selectableTextView, onPostLayout, 1))
    }
}
