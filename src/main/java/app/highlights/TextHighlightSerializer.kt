/*
 * Converts TextHighlight to and from kotlinx.serialization formats as a six-element structure: id,
 * content, startIndexInSource, source, markup and note, at indices 0 to 5. The descriptor fixes
 * these indices, and childSerializers, deserialize and serialize must follow the same order.
 * Markup is handled by HighlightMarkupSerializer, note by HighlightNoteSerializer, and source by
 * the lazily held serializer at index 3 of TextHighlight.childSerializers. Decoding records which
 * elements were present in a bitmask, which is handed to the TextHighlight constructor with the
 * values.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object TextHighlightSerializer :
    GeneratedSerializer<TextHighlight> {
    override val descriptor: SerialDescriptor =
        run {
            val serialName = "com.lanrilio.ui.highlights.TextHighlight"
            val elementsCount = 6
            // All six elements are non-optional. Adding a field needs a new element here plus
            // matching entries in childSerializers, in both decode branches and in serialize.
            PluginGeneratedSerialDescriptor(serialName, this, elementsCount).apply {
                addElement("id", false)
                addElement("content", false)
                addElement("startIndexInSource", false)
                addElement("source", false)
                addElement("markup", false)
                addElement("note", false)
            }
        }

    /**
     * Source and note are wrapped in nullable because either may be absent; markup is not wrapped.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            StringSerializer,
            StringSerializer,
            IntSerializer,
            (TextHighlight.childSerializers[3].value as KSerializer<Any>).nullable,
            HighlightMarkupSerializer,
            HighlightNoteSerializer.nullable,
        )

    override fun deserialize(decoder: Decoder): TextHighlight {
        val compositeDecoder = decoder.beginStructure(descriptor)
        val serializers = TextHighlight.childSerializers
        // The locals are nullable because the out-of-order branch may never see some elements; the
        // constructor receives them together with the mask.
        var id: String?
        var content: String?
        var startIndexInSource: Int
        var source: HighlightSource?
        var markup: HighlightMarkup?
        var note: HighlightNote?
        var seen: Int
        // In-order decoding reads all six elements directly, so seen is 63, with every bit from 1
        // to 32 set.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            content = compositeDecoder.decodeStringElement(descriptor, 1)
            startIndexInSource = compositeDecoder.decodeIntElement(descriptor, 2)
            source = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                3,
                (serializers[3].value as DeserializationStrategy<HighlightSource?>),
                null,
            )
            // Markup is read with HighlightMarkupSerializer directly, matching the non-nullable
            // entry at index 4 of childSerializers.
            markup = compositeDecoder.decodeSerializableElement(
                descriptor,
                4,
                HighlightMarkupSerializer,
                null,
            )
            note = compositeDecoder.decodeNullableSerializableElement(
                descriptor,
                5,
                HighlightNoteSerializer,
                null,
            )
            seen = 63
        } else {
            // Out-of-order decoding starts from null and 0 defaults and ORs one bit for each
            // element read: id 1, content 2, startIndexInSource 4, source 8, markup 16, note 32.
            // For input holding only id, content and markup, seen ends as 1 + 2 + 16 = 19, and
            // startIndexInSource stays 0.
            var reading = true
            startIndexInSource = 0
            id = null
            content = null
            source = null
            markup = null
            note = null
            seen = 0
            while (reading) {
                val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
                when (decodeElementIndex) {
                    -1 -> {
                        // -1 means the decoder has no more elements, which ends the loop.
                        reading = false
                    }

                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        content = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        startIndexInSource = compositeDecoder.decodeIntElement(descriptor, 2)
                        seen = seen or 4
                    }

                    3 -> {
                        // Passing the current value as the previous value lets a later duplicate
                        // key decode again over it; markup and note are handled the same way.
                        source = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            (serializers[3].value as DeserializationStrategy<HighlightSource?>),
                            source,
                        )
                        seen = seen or 8
                    }

                    4 -> {
                        markup = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            4,
                            HighlightMarkupSerializer,
                            markup,
                        )
                        seen = seen or 16
                    }

                    5 -> {
                        note = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            HighlightNoteSerializer,
                            note,
                        )
                        seen = seen or 32
                    }

                    else -> {
                        // Indices above 5 match no field and abort decoding.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
        }
        // endStructure follows the last element read in both branches and comes before
        // construction.
        compositeDecoder.endStructure(descriptor)
        return TextHighlight(seen, id, content, startIndexInSource, source, markup, note)
    }

    /**
     * Every element is handed to the encoder in index order, including a null source or note;
     * whether nulls are actually written depends on the format.
     */
    override fun serialize(encoder: Encoder, value: TextHighlight) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        val serializers = TextHighlight.childSerializers
        compositeEncoder.encodeStringElement(descriptor, 0, value.id)
        compositeEncoder.encodeStringElement(descriptor, 1, value.content)
        compositeEncoder.encodeIntElement(descriptor, 2, value.startIndexInSource)
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            3,
            serializers[3].value as SerializationStrategy<Any?>,
            value.source,
        )
        compositeEncoder.encodeSerializableElement(
            descriptor,
            4,
            HighlightMarkupSerializer,
            value.markup,
        )
        compositeEncoder.encodeNullableSerializableElement(
            descriptor,
            5,
            HighlightNoteSerializer,
            value.note,
        )
        compositeEncoder.endStructure(descriptor)
    }
}
