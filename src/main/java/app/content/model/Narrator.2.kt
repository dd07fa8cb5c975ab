package app.content.model

import kotlinx.serialization.Serializable
import wa.Gender

/**
 * There is no explicit serial name, so the fully qualified class name is used.
 */
@Serializable
data class Narrator(
    val name: String,
    val gender: Gender,
    val style: String
)
