/*
 * A named style applied over a character index range of some text.
 */
package app.content.model

import kotlinx.serialization.Serializable

@Serializable
data class TextStyle(
    val style: String,
    val startIndex: Int,
    val endIndex: Int
)
