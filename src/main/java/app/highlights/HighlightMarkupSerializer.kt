/*
 * Converts HighlightMarkup to and from any kotlinx.serialization format as a two-element
 * structure, with color at index 0 and isUnderlined at index 1. The descriptor fixes those
 * indices, and childSerializers, deserialize and serialize must all use the same order. The color
 * serializer comes from HighlightMarkup.childSerializers and is made nullable, so a missing color
 * travels as null. Decoding records which elements arrived in a bitmask, which is passed to the
 * HighlightMarkup constructor along with the values.
 */
package app.highlights

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HighlightMarkupSerializer :
    GeneratedSerializer<HighlightMarkup> {
    override val descriptor: SerialDescriptor =
        run {
            val serialName = "com.lanrilio.ui.highlights.TextHighlight.HighlightMarkup"
            val elementsCount = 2
            // Both elements are added as non-optional, and the order of these calls decides their
            // indices, so swapping them would swap what index 0 and index 1 mean everywhere below.
            PluginGeneratedSerialDescriptor(serialName, this, elementsCount).apply {
                addElement("color", false)
                addElement("isUnderlined", false)
            }
        }

    /**
     * Index 0 reuses the color serializer held lazily in HighlightMarkup.childSerializers, wrapped
     * in nullable because color may be null; index 1 is a plain boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = HighlightMarkup.childSerializers
        return arrayOf<KSerializer<*>>(
            (serializers[0].value as KSerializer<Any>).nullable,
            BooleanSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): HighlightMarkup {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = HighlightMarkup.childSerializers
        var color: HighlightColor?
        var isUnderlined: Boolean
        // Bitmask of decoded elements: bit 1 for color, bit 2 for isUnderlined.
        var seen: Int
        // When the decoder reports that elements arrive in declared order, both are read directly
        // and the mask is set to 3, meaning both are present.
        if (compositeDecoder.decodeSequentially()) {
            color = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                0,
                serializers[0].value as DeserializationStrategy<HighlightColor?>,
                null,
            )
            isUnderlined = compositeDecoder.decodeBooleanElement(descriptor, 1)
            seen = 3
        } else {
            // Otherwise elements may come in any order or be absent, so defaults of false and null
            // are set first and each element read ORs its bit into seen. For input holding only
            // isUnderlined = true, seen ends as 2 and color stays null.
            var reading = true
            isUnderlined = false
            color = null
            seen = 0
            while (reading) {
                val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
                if (decodeElementIndex != -1) {
                    when (decodeElementIndex) {
                        0 -> {
                            // The current color is passed as the previous value, so a repeated
                            // color key decodes again over the earlier one.
                            color = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                serializers[0].value as DeserializationStrategy<HighlightColor?>,
                                color,
                            )
                            seen = seen or 1
                        }

                        1 -> {
                            isUnderlined = compositeDecoder.decodeBooleanElement(descriptor, 1)
                            seen = seen or 2
                        }

                        else -> {
                            // An index outside 0..1 matches no field and aborts decoding.
                            throw UnknownFieldException(decodeElementIndex)
                        }
                    }
                } else {
                    // -1 is the decoder's end-of-structure signal.
                    reading = false
                }
            }
        }
        // endStructure follows the last element read in both branches and must come before the
        // object is built.
        compositeDecoder.endStructure(descriptor)
        return HighlightMarkup(seen, color, isUnderlined)
    }

    override fun serialize(encoder: Encoder, value: HighlightMarkup) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers = HighlightMarkup.childSerializers
        // Color goes through the nullable serializer, so a null color is still handed to the
        // encoder as element 0.
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            0,
            serializers[0].value as SerializationStrategy<Any?>,
            value.color,
        )
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.isUnderlined)
        compositeEncoder.endStructure(descriptor)
    }
}
