/*
 * Declares the serializable markup of a highlight, an optional color and an underline flag.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.data.network.request.CreateHighlightRequest.HighlightMarkup")
data class HighlightMarkup(
    val color: String?,
    val isUnderlined: Boolean
)
