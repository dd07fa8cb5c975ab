/*
 * Serializable narrator name, gender and style, nested in ActivityAudio, with a fixed serial name.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import voice.Gender

@Serializable
@SerialName("com.lanrilio.domain.model.Narrator")
data class Narrator(
    val name: String,
    val gender: Gender,
    val style: String
)
