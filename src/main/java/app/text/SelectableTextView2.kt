/*
 * A text view that reports non-empty selections with their bounds and text, and tells taps outside
 * highlights apart from taps inside them. The factories and the updater fill in highlights and the
 * two listeners, and handleTap reads them for each tap offset. configureTouchHandling sets up
 * touch in one of two ways, depending on the device maker.
 */
package app.text

import android.content.Context
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import androidx.appcompat.widget.AppCompatTextView
import functions.ThreeArgFunction
import app.highlights.TextHighlight
import kotlin.jvm.internal.Ref

/**
 * Custom TextView that handles selection events and taps outside highlights
 */
class SelectableTextView2(context: Context) : AppCompatTextView(context, null) {
    var highlights: List<TextHighlight> = emptyList()
    var onSelectionChangedListener: ThreeArgFunction? = null
    var onNonHighlightClickListener: (() -> Unit)? = null

    public override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        // A collapsed cursor, where start equals end, or no selection at all (a negative start) is
        // not reported.
        if (selStart >= 0 && selEnd > selStart) {
            val selectedText = text.subSequence(selStart, selEnd).toString()
            onSelectionChangedListener?.invoke(selStart, selEnd, selectedText)
        }
    }

    /**
     * Invokes the non-highlight click listener unless the given character offset lies inside a highlight
     */
    fun handleTap(offset: Int) {
        if (highlights.isNotEmpty()) {
            for (highlight in highlights) {
                val highlightStart = highlight.startIndexInSource
                // The end is exclusive: a highlight starting at 10 with 5 characters covers
                // offsets 10 to 14.
                val highlightEnd = highlightStart + highlight.content.length

                // The first highlight that contains the offset swallows the tap, so overlapping or
                // duplicate highlights change nothing.
                if (offset in highlightStart until highlightEnd) {
                    return
                }
            }
        }
        // This is also reached when highlights is empty or no range matches.
        onNonHighlightClickListener?.invoke()
    }

    /**
     * Configures touch event handling based on device manufacturer.
     * Samsung devices keep a long click listener, others use gesture detection.
     */
    fun configureTouchHandling() {
        // Compares the manufacturer name without regard to case.
        if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
            setTextIsSelectable(true)
            isLongClickable = true
            setOnLongClickListener(HapticLongClickListener(this))
            if (movementMethod == null) movementMethod = LinkMovementMethod.getInstance()

            // A mutable box shared with the touch listener, so both sides see the same value.
            val touchTimeStart = Ref.LongRef()
            setOnTouchListener(SelectionTouchListener(touchTimeStart, this, 0))
        } else {
            // setTextIsSelectable installs its own movement method. The earlier one is saved here
            // and restored afterwards, falling back to LinkMovementMethod.
            val existingMovementMethod = movementMethod
            setTextIsSelectable(true)
            movementMethod = existingMovementMethod ?: LinkMovementMethod.getInstance()
            isLongClickable = true
            setOnLongClickListener(null)

            // A mutable flag shared by the gesture listener and the touch listener, with long
            // presses left to the gesture detector instead of a click listener.
            val isLongPress = Ref.BooleanRef()
            val gestureDetector =
                GestureDetector(context, TextGestureListener(isLongPress, this@SelectableTextView2))

            setOnTouchListener(SelectionTouchListener(gestureDetector, isLongPress, 1))
        }
    }
}
