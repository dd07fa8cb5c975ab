/*
 * Converts Scripture values to and from a three-element kotlinx.serialization structure made of
 * lessonId, activityId and blockIndex. Encoding writes the elements in index order. Decoding reads
 * them in that same order when the format supports sequential decoding. Otherwise it loops over
 * the element indices the format reports, records which ones arrived in a bit mask, and fails if
 * any of the three is absent.
 */
package app.highlights

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ScriptureSerializer : GeneratedSerializer<Scripture> {
    /**
     * The order of addElement calls fixes the indices 0, 1 and 2 that every encode and decode call
     * below uses. The false flags mark all three elements as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("scripture", this, 3).apply {
            addElement("lessonId", false)
            addElement("activityId", false)
            addElement("blockIndex", false)
        }

    /**
     * These serializers must stay in the same order as the descriptor's element indices.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            Int.serializer(),
        )

    override fun deserialize(decoder: Decoder): Scripture {
        var lessonId = ""
        var activityId = ""
        var blockIndex = 0
        // Bit mask of the elements that were decoded; all three are required.
        var seen = 0

        decoder.decodeStructure(descriptor) {
            if (decodeSequentially()) {
                lessonId = decodeStringElement(descriptor, 0)
                activityId = decodeStringElement(descriptor, 1)
                blockIndex = decodeIntElement(descriptor, 2)
                // 7 is binary 111, with one bit set for each element, because sequential decoding
                // always reads all three elements.
                seen = 7
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> {
                            break
                        }

                        0 -> {
                            lessonId = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            activityId = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }

                        2 -> {
                            blockIndex = decodeIntElement(descriptor, 2)
                            seen = seen or 4
                        }

                        else -> {
                            // An index above 2 means the input holds an element that this
                            // descriptor does not declare.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
        }

        // For example, if only lessonId and blockIndex arrive, seen is 1 or 4 = 5, so bit 2 is
        // unset and activityId is reported as missing.
        if (seen != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }

        return Scripture(lessonId, activityId, blockIndex)
    }

    override fun serialize(
        encoder: Encoder,
        value: Scripture,
    ) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.lessonId)
        encodeStringElement(descriptor, 1, value.activityId)
        encodeIntElement(descriptor, 2, value.blockIndex)
    }
}
