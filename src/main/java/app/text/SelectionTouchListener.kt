/*
 * Touch listener whose behaviour depends on type, with first and second cast to the objects that
 * mode needs. Type 0 treats a quick press with no active selection as a tap and passes the
 * character offset to handleTap. Any other type feeds the event to a GestureDetector and consumes
 * the up event that ends a tracked gesture.
 */
package app.text

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class SelectionTouchListener(
    private val first: Any?,
    private val second: Any?,
    private val type: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> {
                // The casts throw ClassCastException if the constructor arguments do not match the
                // type.
                val downTime = first as Ref.LongRef
                val textView = second as SelectableTextView2
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime.element = System.currentTimeMillis()
                        false
                    }

                    MotionEvent.ACTION_UP -> {
                        // A press of 150ms counts as a tap here, while one of 250ms does not.
                        if (System.currentTimeMillis() - downTime.element < 200) {
                            if (textView.selectionStart == -1 || textView.selectionStart == textView.selectionEnd) {
                                val offset =
                                    textView.getOffsetForPosition(event.x, event.y)
                                if (offset >= 0) textView.handleTap(offset)
                            }
                        }
                        // Returning false leaves the event to the view, so its own selection
                        // handling still runs.
                        false
                    }
                    else -> false
                }
            }
            else -> {
                val detector = first as GestureDetector
                val wasTracking = second as Ref.BooleanRef
                detector.onTouchEvent(event)
                // Consume the up event that ends a tracked gesture
                val isUpEvent = event.action == MotionEvent.ACTION_UP
                if (wasTracking.element && isUpEvent) {
                    wasTracking.element = false
                    return true
                }
                return false
            }
        }
    }
}
