/*
 * Wraps a callback as a one-argument function that works in one of two modes over a shared layout
 * state. Kind 0 forwards a TextLayoutResult to the callback and then stores it. Kind 1 turns a
 * pointer Offset into a character offset through that stored layout.
 */
package app.text

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

class CardContentLambda private constructor(
    private val kind: Int,
    private val callback: (Any?) -> Any?,
    private val layoutResult: MutableState<TextLayoutResult?>
) : (Any?) -> Unit {

    /**
     * Argument order alone selects the mode: layout state first gives kind 1, callback first gives
     * kind 0.
     */
    constructor(layoutResult: MutableState<TextLayoutResult?>, callback: (Any?) -> Any?) : this(1, callback, layoutResult)
    constructor(callback: (Any?) -> Any?, layoutResult: MutableState<TextLayoutResult?>) : this(0, callback, layoutResult)

    override fun invoke(value: Any?): Unit = when (kind) {
        0 -> {
            val result = value as TextLayoutResult
            callback(result)
            layoutResult.value = result
            kotlin.Unit
        }
        else -> {
            val position = value as Offset
            val result = layoutResult.value
            // Taps that arrive before any layout has been stored are dropped without calling the
            // callback.
            if (result != null) {
                val offset = result.getOffsetForPosition(position)
                callback(offset)
            }
            kotlin.Unit
        }
    }
}
