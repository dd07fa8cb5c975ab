/*
 * Builds a SelectableTextView2 that shows highlighted, styled markdown text with no
 * caller-supplied link, tap, post-layout or selection callbacks. Its steps follow the same order
 * as HighlightedTextFactory, differing in the builders and listeners passed in.
 * configureTouchHandling runs near the end, so its settings replace the selectability and
 * long-click listener set earlier.
 */
package app.text

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import app.highlights.TextHighlight
import app.lesson.DefaultValueFactory
import app.navigation.ActionLambda
import app.core.MarkdownSpanner
import app.ui.compose.ComposableLambdaHost

/**
 * Factory for creating SelectableTextView instances
 */
class SelectableTextFactory(
    private val highlightColor: Color,
    private val highlightRanges: List<TextHighlight>,
    private val text: String,
    private val spanRanges: List<MarkdownSpanner.SpanRange>,
    private val textStyle: TextStyle,
    private val density: Density,
) : (Context) -> SelectableTextView2? {
    override fun invoke(context: Context): SelectableTextView2 {
        val textView = SelectableTextView2(context)
        // Selection starts off here, but configureTouchHandling below turns it on again.
        textView.setTextIsSelectable(false)
        // This tests the freshly created view's text, before any text has been assigned to it.
        if (textView.text is Spanned) textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = highlightColor.toArgb()
        textView.highlights = highlightRanges

        // Set up selection action mode callback
        textView.customSelectionActionModeCallback =
            createSelectionActionModeCallback(textView, ActionLambda(6), DefaultValueFactory(29))

        textView.setOnLongClickListener(NoOpLongClickListener())
        // With no listener, handleTap finishes its range check and then does nothing.
        textView.onNonHighlightClickListener = null
        // This uses buildSpannedTextFromRanges rather than the buildSpannedText used by the other
        // factory and the updater.
        val spanner = MarkdownSpanner.buildSpannedTextFromRanges(text, spanRanges)

        textView.text = applyHighlights(spanner, highlightRanges, textView, null)
        applyTextStyle(textView, textStyle, density)

        // Configure touch handling (Samsung vs non-Samsung)
        textView.configureTouchHandling()

        textView.post(LayoutRunnable(textView, 1))

        // Listener for selection changes
        textView.onSelectionChangedListener = ComposableLambdaHost(24)

        return textView
    }
}
