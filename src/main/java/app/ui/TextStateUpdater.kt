/*
 * Adapts a (start, end, text) callback into writes on two Compose states, one for the text and one
 * for the integer cursor.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class TextStateUpdater(
    private val updateText: MutableState<String>,
    private val updateCursor: MutableIntState,
    private val variant: Int
) : Function3<Int, Int, String, Unit> {
    /**
     * For every variant, the text is stored first and then the start position becomes the cursor;
     * cursorEnd is not used.
     */
    override fun invoke(cursorStart: Int, cursorEnd: Int, text: String) {
        when (variant) {
            0 -> {
                updateText.value = text
                updateCursor.intValue = cursorStart
            }
            else -> {
                updateText.value = text
                updateCursor.intValue = cursorStart
            }
        }
    }

}
