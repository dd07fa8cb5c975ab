/*
 * Callable that appends a regex match's first captured group to a builder and records a span over
 * that text. Style 0 gives bold, 1 gives italic, and any other value gives strikethrough.
 */
package app.core

import android.graphics.Typeface
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

import kotlin.jvm.functions.Function3 as ThreeArgFunction

class StyleSpanAppender(private val spans: ArrayList<StyledSpan>, private val style: Int) : ThreeArgFunction<MatchResult, StringBuilder, Int, Unit> {
    override fun invoke(match: MatchResult, builder: StringBuilder, startOffset: Int) {
        when (style) {
            0 -> {
                // groupValues[1] throws if the pattern has no capturing group.
                val text = match.groupValues[1]
                builder.append(text)
                // The span runs from startOffset to startOffset plus the text length, so offset 5
                // and text "hi" give 5 to 7. It covers the appended text only if startOffset was
                // the builder's length before the append.
                spans += StyledSpan(startOffset, startOffset + text.length, StyleSpan(Typeface.BOLD))
            }
            1 -> {
                val text = match.groupValues[1]
                builder.append(text)
                spans += StyledSpan(startOffset, startOffset + text.length, StyleSpan(Typeface.ITALIC))
            }
            else -> {
                val text = match.groupValues[1]
                builder.append(text)
                spans += StyledSpan(startOffset, startOffset + text.length, StrikethroughSpan())
            }
        }
    }
}
