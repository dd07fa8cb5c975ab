/*
 * Pairs a character style with the start and end offsets it covers.
 */
package app.core

import android.text.style.CharacterStyle

data class StyledSpan(val start: Int, val end: Int, val span: CharacterStyle) {
    override fun toString(): String = "AndroidSpanOp(start=$start, end=$end, span=$span)"
}
