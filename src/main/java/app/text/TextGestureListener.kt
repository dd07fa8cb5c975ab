/*
 * Handles gestures on a selectable text view. A double tap sets a shared flag that the creating
 * code can read. A long press with no forward selection yet posts a LayoutRunnable to run later on
 * the view. A confirmed single tap passes the touched character offset to the view.
 */
package app.text

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.jvm.internal.Ref

class TextGestureListener(
    val doubleTapped: Ref.BooleanRef,
    val textView: SelectableTextView2,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true // Required to receive further events

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The flag is held in a Ref, so code that shares the same Ref sees this write.
        doubleTapped.element = true
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // Only act when there is no forward selection yet
        if (!(textView.selectionStart >= 0 && textView.selectionEnd > textView.selectionStart)) {
            textView.post(LayoutRunnable(textView, 2))
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val offset: Int = textView.getOffsetForPosition(e.x, e.y)
        if (offset >= 0) textView.handleTap(offset)
        return false
    }
}
