/*
 * A serializable scripture block of plain text with optional highlights and a list of formatting
 * ranges.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("text")
@Serializable
data class TextBlock(
    val type: String,
    val content: String,
    val highlights: List<Highlight>?,
    val formatting: List<TextStyle>
) : ScriptureBlock() {
    // Derived views for the base block; not serialized.
    override val text: String
        get() = content

    /**
     * Highlights are exposed as items, so items is null whenever highlights is null.
     */
    override val items: List<Any>?
        get() = highlights
}
