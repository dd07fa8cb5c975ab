/*
 * Defines the verse content block, holding type, content and an optional reference, serialized by
 * VerseBlockSerializer.
 */
package app.network.serializers

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = VerseBlockSerializer::class)
@SerialName("verse")
data class VerseBlock(
    val type: String,
    val content: String,
    val reference: String?
): SerializableBase() {
    companion object;
}
