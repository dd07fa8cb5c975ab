/*
 * Reads and writes TextBlock as a structure named text, the same as TextBlock's serial name, with
 * two required string elements: type at index 0 and content at index 1. Decoding records each
 * element it reads in a two-bit mask and rejects input that lacks either one. Encoding writes both
 * strings in index order.
 */
package app.network.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object TextBlockSerializer : GeneratedSerializer<TextBlock> {
    /**
     * Both elements are non-optional, so a missing key fails decoding instead of falling back to a
     * default.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("text", this, 2).apply {
            addElement("type", false)
            addElement("content", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(
            stringSerializer,
            stringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): TextBlock {
        val localDescriptor = descriptor
        val local = decoder.beginStructure(localDescriptor)
        var localType: String? = null
        var localContent: String? = null
        // Bit 1 marks type and bit 2 marks content; 3 means both were seen.
        var localSeen = 0

        // Sequential mode reads both strings by index and sets the mask to 3 directly.
        if (local.decodeSequentially()) { // Sequential decoding protocol
            localType = local.decodeStringElement(localDescriptor, 0)
            localContent = local.decodeStringElement(localDescriptor, 1)
            localSeen = 3
        } else {
            // Keys may arrive in any order; a repeated key overwrites the earlier string, and any
            // unknown index throws UnknownFieldException.
            while (true) {
                when (val index = local.decodeElementIndex(localDescriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        localType =
                            local.decodeStringElement(
                                localDescriptor,
                                0,
                            )
                        localSeen = localSeen or 1
                    }
                    1 -> {
                        localContent =
                            local.decodeStringElement(
                                localDescriptor,
                                1,
                            )
                        localSeen = localSeen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        local.endStructure(localDescriptor)
        // Both elements are required
        if (3 != (localSeen and 3)) {
            throwMissingFieldException(localSeen, 3, localDescriptor)
        }
        return TextBlock(localType!!, localContent!!)
    }

    override fun serialize(
        encoder: Encoder,
        value: TextBlock,
    ) {
        val local = descriptor
        val localEncoder = encoder.beginStructure(local)
        // The write order follows the descriptor indices, which deserialize relies on in
        // sequential mode.
        localEncoder.encodeStringElement(local, 0, value.type)
        localEncoder.encodeStringElement(local, 1, value.content)
        localEncoder.endStructure(local)
    }
}
