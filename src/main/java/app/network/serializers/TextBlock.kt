/*
 * Serializable text block under the serial name text, holding type and content.
 */
package app.network.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text")
data class TextBlock(
    val type: String,
    val content: String,
) : SerializableBase()
