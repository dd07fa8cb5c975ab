/*
 * Serializable highlight with text, source start index, optional source and note, and markup; the
 * empty companion hosts extensions.
 */
package app.highlights

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class TextHighlight(
    val id: String,
    val content: String,
    /**
     * A start index in source text
     */
    val startIndexInSource: Int,
    val source: HighlightSource?,
    val markup: HighlightMarkup,
    val note: HighlightNote?
) {
    companion object;
}
