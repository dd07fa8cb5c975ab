package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a note attached to a highlight.
 */
@Serializable
@SerialName("com.lanrilio.data.network.request.CreateHighlightRequest.Note")
data class Note(
    val content: String
)
