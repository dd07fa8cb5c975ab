package app.model.serial

import kotlinx.serialization.Serializable

/**
 * Request model for creating a new highlight.
 *
 * @property content The highlighted text content
 * @property startIndexInSource Starting position of the highlight within the source text
 * @property source Reference to the source being highlighted
 * @property markup Markup of the highlight
 * @property note Optional note to attach to the highlight
 */
@Serializable
data class CreateHighlightRequest(
    val content: String,
    val startIndexInSource: Int,
    val source: Request,
    val markup: HighlightMarkup,
    val note: Note? = null
)
