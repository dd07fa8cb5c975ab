/*
 * Pairs a TextView's Android text layout with its size and maps a character offset to that
 * character's bounding box.
 */
package app.text

import android.text.Layout
import android.widget.TextView
import androidx.compose.ui.geometry.Rect

data class AndroidTextLayout(
    val width: Int,
    val height: Int,
    val layout: Layout,
    val textView: TextView,
) {


    fun getCharBounds(offset: Int): Rect {
        if (offset < 0 || offset >= textView.text.length) return Rect.Zero

        // Top and bottom come from the whole line, so every character on a line gets the same
        // height.
        val line = layout.getLineForOffset(offset)
        val left = layout.getPrimaryHorizontal(offset)
        val top = layout.getLineTop(line).toFloat()
        val bottom = layout.getLineBottom(line).toFloat()

        // Use next character to get right boundary
        val right = if (offset < textView.text.length - 1) {
            layout.getPrimaryHorizontal(offset + 1)
        } else {
            // The last character has no successor, so its width is measured with the view's paint
            // and added to its left edge.
            left + textView.paint.measureText(textView.text[offset].toString())
        }

        return Rect(left, top, right, bottom)
    }
}
