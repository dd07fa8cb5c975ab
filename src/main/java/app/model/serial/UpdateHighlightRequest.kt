package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model for updating highlight properties.
 *
 * @property markup New markup, or null
 * @property note New note, or null
 */
@Serializable
@SerialName("com.lanrilio.data.network.request.UpdateHighlightRequest")
data class UpdateHighlightRequest(
    val markup: HighlightMarkup?,
    val note: Note?
)
