/*
 * Converts CreateHighlightRequest to and from a structure of five elements in a fixed order:
 * content, startIndexInSource, source, markup and note. The descriptor fixes each element's name
 * and index, and deserialize and serialize both address elements by those indices.
 * childSerializers lists the serializer for each element in the same order. The serializer for
 * source comes from the request companion's lazy list at index 2, while the markup and note
 * serializers come from their own companions.
 */
package app.model.serial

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
import kotlinx.serialization.internal.throwMissingFieldException

object CreateHighlightRequestSerializer : GeneratedSerializer<CreateHighlightRequest> {
    /**
     * Five elements, and only note is optional, so input may leave it out.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.request.CreateHighlightRequest", this, 5).also {
        it.addElement(name = "content", isOptional = false)
        it.addElement(name = "startIndexInSource", isOptional = false)
        it.addElement(name = "source", isOptional = false)
        it.addElement(name = "markup", isOptional = false)
        it.addElement(name = "note", isOptional = true)
    }

    /**
     * The order must match the descriptor indices 0 to 4.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            StringSerializer,
            IntSerializer,
            CreateHighlightRequest.Companion.lazyChildSerializers[2].value as KSerializer<*>,
            HighlightMarkup.Companion.serializer(),
            HighlightNote.Companion.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): CreateHighlightRequest {
        val descriptor1 = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor1)
        val localClassSerializer = CreateHighlightRequest.Companion.lazyChildSerializers
        var content: String? = null
        // An Int cannot be null, so 0 is only a placeholder; the seen mask shows whether the value
        // was really read.
        var startIndexInSource = 0
        var source: HighlightSource? = null
        var markup: HighlightMarkup? = null
        var note: HighlightNote? = null
        // Bit mask of the elements that were read
        var seen = 0
        // When the format promises every element in order, each one is read by index without a
        // lookup, and the mask is set to 31 (binary 11111, all five bits).
        if (compositeDecoder.decodeSequentially()) {
            content = compositeDecoder.decodeStringElement(descriptor1, 0)
            startIndexInSource = compositeDecoder.decodeIntElement(descriptor1, 1)
            source = compositeDecoder.decodeSerializableElement(descriptor1, 2, localClassSerializer[2].value as DeserializationStrategy<HighlightSource>, null)
            markup = compositeDecoder.decodeSerializableElement(descriptor1, 3, HighlightMarkup.Companion.serializer(), null)
            note = compositeDecoder.decodeNullableSerializableElement(descriptor1, 4, HighlightNote.Companion.serializer(), null)
            seen = 31
        } else {
            var decoding = true
            while (decoding) {
                // Elements may come in any order; -1 ends the loop and any index above 4 throws
                // UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor1)) {
                    -1 -> decoding = false
                    0 -> {
                        content = compositeDecoder.decodeStringElement(descriptor1, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        startIndexInSource = compositeDecoder.decodeIntElement(descriptor1, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        // Passing the earlier value lets the decoder use it as the previous value
                        // when the key appears twice.
                        source = compositeDecoder.decodeSerializableElement(descriptor1, 2, localClassSerializer[2].value as DeserializationStrategy<HighlightSource>, source)
                        seen = seen or 4
                    }
                    3 -> {
                        markup = compositeDecoder.decodeSerializableElement(descriptor1, 3, HighlightMarkup.Companion.serializer(), markup)
                        seen = seen or 8
                    }
                    4 -> {
                        note = compositeDecoder.decodeNullableSerializableElement(descriptor1, 4, HighlightNote.Companion.serializer(), note)
                        seen = seen or 16
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed before the check, so a missing field is only reported once all
        // input has been read.
        compositeDecoder.endStructure(descriptor1)
        // 15 covers bits 1, 2, 4 and 8 (content, startIndexInSource, source, markup); note's bit
        // 16 is not required. For example, with seen = 13 (1+4+8), 15 and 13 gives 13, and
        // startIndexInSource is reported missing.
        if (15 != (15 and seen)) throwMissingFieldException(seen, 15, descriptor1)
        // The mask check makes these non-null assertions hold; note stays null when absent.
        return CreateHighlightRequest(content!!, startIndexInSource, source!!, markup!!, note)
    }

    override fun serialize(encoder: Encoder, value: CreateHighlightRequest) {
        val descriptor1 = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor1)
        val localClassSerializer = CreateHighlightRequest.Companion.lazyChildSerializers
        compositeEncoder.encodeStringElement(descriptor1, 0, value.content)
        compositeEncoder.encodeIntElement(descriptor1, 1, value.startIndexInSource)
        compositeEncoder.encodeSerializableElement(descriptor1, 2, localClassSerializer[2].value as SerializationStrategy<HighlightSource>, value.source)
        compositeEncoder.encodeSerializableElement(descriptor1, 3, HighlightMarkup.Companion.serializer(), value.markup)
        // A null note is left out unless the format asks for default values to be written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor1, 4) || value.note != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor1, 4, HighlightNote.Companion.serializer(), value.note)
        }

        compositeEncoder.endStructure(descriptor1)
    }
}
