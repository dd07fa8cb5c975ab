/*
 * Reads and writes Formatting as a structure of three elements: style, endIndex and startIndex, at
 * indexes 0, 1 and 2. The descriptor built in init names these elements, and childSerializers
 * gives each element's serializer at the same index. deserialize accepts elements either in fixed
 * order or keyed in any order. It records which elements arrived in a bit mask and rejects input
 * that lacks any of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.articles

import kotlinx.serialization.InternalSerializationApi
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

@OptIn(InternalSerializationApi::class)
object FormattingSerializer : GeneratedSerializer<Formatting> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 3 must match the three addElement calls below.
        val serialDescriptor = PluginGeneratedSerialDescriptor(
            "com.lanrilio.domain.model.articles.Formatting",
            this,
            3
        )
        // This index order is used by every encode and decode call below, and false marks each
        // element as required.
        serialDescriptor.addElement("style", false)
        serialDescriptor.addElement("endIndex", false)
        serialDescriptor.addElement("startIndex", false)
        descriptor = serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Slots are filled by element index, not by line order, and requireNoNulls would throw if
        // a slot were left empty.
        val serializers = arrayOfNulls<KSerializer<*>>(3)
        serializers[0] = String.serializer()
        serializers[2] = Int.serializer()
        serializers[1] = Int.serializer()
        return serializers.requireNoNulls()
    }

    override fun deserialize(decoder: Decoder): Formatting {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var str: String? = null
        // These zero defaults never reach the result, because the mask check throws before
        // construction if either index was not decoded.
        var endIndex = 0
        var startIndex = 0
        // Bit mask of the elements that were read
        var seen: Int
        // In sequential mode the format promises descriptor order, so all three elements are read
        // directly and the mask is set to 7 (binary 111).
        if (compositeDecoder.decodeSequentially()) {
            str = compositeDecoder.decodeStringElement(descriptor, 0)
            endIndex = compositeDecoder.decodeIntElement(descriptor, 1)
            startIndex = compositeDecoder.decodeIntElement(descriptor, 2)
            seen = 7
        } else {
            seen = 0
            var decoding = true
            while (decoding) {
                // -1 ends the structure, 0 to 2 select an element, and any other index throws
                // UnknownFieldException.
                val decodeElementIndex: Int = compositeDecoder.decodeElementIndex(descriptor)
                if (decodeElementIndex != -1) {
                    if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            if (decodeElementIndex != 2) {
                                throw UnknownFieldException(decodeElementIndex)
                            }
                            startIndex = compositeDecoder.decodeIntElement(descriptor, 2)
                            // Bit 1 marks style, 2 marks endIndex and 4 marks startIndex, and a
                            // repeated element overwrites the earlier value.
                            seen = seen or 4
                        } else {
                            endIndex = compositeDecoder.decodeIntElement(descriptor, 1)
                            seen = seen or 2
                        }
                    } else {
                        str = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                } else {
                    decoding = false
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All three elements are required
        if (7 != (seen and 7)) {
            // For example, input with only style and endIndex gives seen = 3, and 3 and 7 is 3,
            // not 7, so the missing startIndex is reported.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // str cannot be null here, because bit 1 being set means decodeStringElement filled it.
        return Formatting(
            style = str!!,
            endIndex = endIndex,
            startIndex = startIndex
        )
    }

    /**
     * All three elements are always written in index order, so this output always passes the
     * decoder's required-element check.
     */
    override fun serialize(encoder: Encoder, value: Formatting) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.style)
        compositeEncoder.encodeIntElement(descriptor, 1, value.endIndex)
        compositeEncoder.encodeIntElement(descriptor, 2, value.startIndex)
        compositeEncoder.endStructure(descriptor)
    }
}
