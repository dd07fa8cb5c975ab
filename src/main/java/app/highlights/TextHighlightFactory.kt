/*
 * Builds new TextHighlight values with an empty id and no note, and exposes the TextHighlight
 * serializer. The companion extension creates a fresh factory for each call.
 */
package app.highlights

import kotlinx.serialization.KSerializer

class TextHighlightFactory {
    fun create(
        content: String,
        startIndexInSource: Int,
        source: HighlightSource,
        color: HighlightColor?,
        isUnderlined: Boolean,
    ): TextHighlight {
        // Underline and color exclude each other: when isUnderlined is true the color argument is
        // dropped, so create(..., color = c, isUnderlined = true) yields markup (null, true).
        val markup = if(isUnderlined) {
            HighlightMarkup(null, true)
        } else {
            HighlightMarkup(color, false)
        }
        return TextHighlight("", content, startIndexInSource, source, markup, null)
    }

    fun serializer(): KSerializer<TextHighlight> = TextHighlight.serializer()

}

/** The factory's create, called as TextHighlight.create(...). */
fun TextHighlight.Companion.create(
    content: String,
    startIndexInSource: Int,
    source: HighlightSource,
    color: HighlightColor?,
    isUnderlined: Boolean,
): TextHighlight = TextHighlightFactory().create(content, startIndexInSource, source, color, isUnderlined)
