/*
 * Reads and writes a TextBlock as a four-element structure named "text", in the layout a
 * plugin-generated serializer would use. The descriptor fixes the element order type, content,
 * highlights, formatting, and both directions address elements by those indices. The nested list
 * serializers come from slots 2 and 3 of the shared TextBlock.serializers array, so
 * childSerializers, deserialize and serialize must keep using the same slots.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Same shape as a plugin-generated serializer, so it relies on the library's internal descriptor
// and primitive serializers.
object TextBlockSerializer : GeneratedSerializer<TextBlock> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("text", TextBlockSerializer, 4).apply {
            addElement("type", isOptional = false)
            addElement("content", isOptional = false)
            addElement("highlights", isOptional = false)
            addElement("formatting", isOptional = false)
        }

    /**
     * Lists the element serializers in descriptor order; only highlights is wrapped as nullable,
     * matching the nullable encode and decode calls for index 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val d = TextBlock.serializers
        return arrayOf(
            StringSerializer,
            StringSerializer,
            d[2].value.nullable, d[3].value,
        )
    }

    override fun deserialize(decoder: Decoder): TextBlock {
        val c = decoder.beginStructure(descriptor)
        val d = TextBlock.serializers
        // Each element sets its own bit when read: 0x1 type, 0x2 content, 0x4 highlights, 0x8
        // formatting; input holding only type and content ends at 0x3.
        var bitmask0 = 0
        var type: String? = null
        var content: String? = null
        var highlights: List<Highlight>? = null
        var formatting: List<TextStyle>? = null
        // Taken only when the decoder reports that every element arrives in descriptor order, so
        // all four are read by fixed index without asking for one.
        if (c.decodeSequentially()) { // this structure is encoded sequentially
            type = c.decodeStringElement(descriptor, 0)
            bitmask0 = bitmask0 or 0x00000001
            content = c.decodeStringElement(descriptor, 1)
            bitmask0 = bitmask0 or 0x00000002
            highlights = c.decodeNullableSerializableElement(descriptor, 2, d[2].value)
            bitmask0 = bitmask0 or 0x00000004
            formatting = c.decodeSerializableElement(descriptor, 3, d[3].value)
            bitmask0 = bitmask0 or 0x00000008
        } else {
            // Otherwise the decoder names each element's index in input order until it returns
            // DECODE_DONE; an index outside 0..3 raises UnknownFieldException.
            cc@ while (true) {
                when (val i = c.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@cc
                    0 -> {
                        type = c.decodeStringElement(descriptor, 0)
                        bitmask0 = bitmask0 or 0x00000001
                    }

                    1 -> {
                        content = c.decodeStringElement(descriptor, 1)
                        bitmask0 = bitmask0 or 0x00000002
                    }

                    2 -> {
                        // The list read so far is passed back in, so if the key repeats the
                        // decoder receives the earlier value along with the new one.
                        highlights = c.decodeNullableSerializableElement(descriptor, 2, d[2].value, highlights)
                        bitmask0 = bitmask0 or 0x00000004
                    }

                    3 -> {
                        formatting = c.decodeSerializableElement(descriptor, 3, d[3].value, formatting)
                        bitmask0 = bitmask0 or 0x00000008
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        c.endStructure(descriptor)
        return TextBlock(
            bitmask0, // marks which fields were present in the decoded data
            type,
            content,
            highlights,
            formatting,
        )
    }

    /**
     * Writes every element in descriptor order, sending a null highlights list through the
     * nullable encode call.
     */
    override fun serialize(encoder: Encoder, value: TextBlock) {
        val c = encoder.beginStructure(descriptor)
        val d = TextBlock.serializers
        c.encodeStringElement(descriptor, 0, value.type)
        c.encodeStringElement(descriptor, 1, value.content)
        c.encodeNullableSerializableElement(descriptor, 2, d[2].value, value.highlights)
        c.encodeSerializableElement(descriptor, 3, d[3].value, value.formatting)
        c.endStructure(descriptor)
    }
}
