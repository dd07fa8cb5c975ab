/*
 * Builds and configures a new SelectableTextView2 for a context, for use each time the view is
 * created. It sets selectability, link movement, highlight colour and ranges, the selection
 * action-mode callback and a long-click listener. It then renders the markdown spans with
 * highlights and text style, runs configureTouchHandling and posts onPostLayout.
 * configureTouchHandling runs after the earlier setup and sets selectability and the long-click
 * listener again, so its values are the ones left in place.
 */
package app.text

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import functions.ThreeArgFunction
import app.highlights.TextHighlight
import app.core.MarkdownSpanner
import app.lambdas.CallbackLambda

/**
 * Factory for creating SelectableTextView instances
 */
class HighlightedTextFactory(
    private val selectable: Boolean,
    private val highlightColor: Color,
    private val highlights: List<TextHighlight>,
    private val onNonHighlightClick: () -> Unit,
    private val text: String,
    private val spanRanges: List<MarkdownSpanner.SpanRange>,
    private val onLinkClick: (String, String) -> Unit,
    private val textStyle: TextStyle,
    private val density: Density,
    private val onSelectionActionCallback: (SelectionActionCallback) -> Unit,
    private val onPostLayout: (SelectableTextView2) -> Unit,
    private val onSelectionChanged: ThreeArgFunction
) : (Context) -> SelectableTextView2? {
    override fun invoke(context: Context): SelectableTextView2 {
        val selectableTextView = SelectableTextView2(context).apply {
            setTextIsSelectable(selectable)
            // Inside apply, text resolves to the view's own text, which is checked before the new
            // text is assigned further down.
            if (selectable || text is Spanned) {
                // LinkMovementMethod lets clickable spans in the text react to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

            // Set highlight color
            this.highlightColor = this@HighlightedTextFactory.highlightColor.toArgb()

            // Set highlights
            highlights = this@HighlightedTextFactory.highlights

            // Set up selection action mode callback
            customSelectionActionModeCallback =
                createSelectionActionModeCallback(
                    this,
                    androidx.compose.runtime.snapshots.b(onSelectionActionCallback, 15),
                    CallbackLambda(onSelectionActionCallback, 6),
                )

            // Long click behaviour depends on whether the text is selectable
            setOnLongClickListener(ConditionalHapticListener(selectable, this))

            this.onNonHighlightClickListener = this@HighlightedTextFactory.onNonHighlightClick

            // The raw string is first turned into spanned text from spanRanges. That text, the
            // link callback and the highlights go to applyHighlights, and its result is what the
            // view displays.
            this.text = applyHighlights(
                spanner = MarkdownSpanner.buildSpannedText(
                    this@HighlightedTextFactory.text,
                    spanRanges
                ),
                onLinkClick = onLinkClick,
                highlights = this@HighlightedTextFactory.highlights,
                selectableTextView = this
            )
            applyTextStyle(this, textStyle, density)

            // Configure touch handling (Samsung vs non-Samsung)
            configureTouchHandling()

            // onPostLayout is not run now; post queues it on the view, so it runs later on the UI
            // thread with this view.
            post(LayoutCallbackRunnable(this, onPostLayout, 0))

            // Listener for selection changes
            this.onSelectionChangedListener =
                androidx.navigation.serialization.b(onSelectionChanged, 4)
        }

        // Always returns a view, although the function type allows null.
        return selectableTextView
    }
}
