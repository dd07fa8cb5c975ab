/*
 * Converts a VerseBlock to and from a four-element structure named "verse": type and content as
 * plain strings, reference as a nullable string and highlights as a nullable list. The highlights
 * serializer is the lazily created list-of-Highlight entry in slot 3 of VerseBlock.serializers. It
 * goes through nullable-element calls, so a null list can be written and read back. Decoding
 * records each element in a four-bit mask, and serialize writes all four elements in index order,
 * null values included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.content.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [VerseBlock].
 */
@Suppress(
    "PrivatePropertyName",
    "UnusedPrivateProperty",
    "UNUSED_VARIABLE"
)
internal object VerseBlockSerializer : GeneratedSerializer<VerseBlock> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "verse",
        generatedSerializer = this,
        elementsCount = 4,
    ).apply {
        addElement("type", false)
        addElement("content", false)
        // Marked not optional, so the element must be present even though its value may be null.
        addElement("reference", false)
        addElement("highlights", false)
    }

    /**
     * Slots 2 and 3 are wrapped with nullable so they match the nullable decode and encode calls
     * below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = VerseBlock.serializers
        val strings = StringSerializer
        return arrayOf(
            strings,
            strings,
            strings.nullable,
            (s[3]!!.value as KSerializer<List<Any>>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): VerseBlock {
        val s = VerseBlock.serializers
        val descriptor = descriptor
        var seen = 0
        var type: String? = null
        var content: String? = null
        var reference: String? = null
        // Starting at null does not mark presence; mask bits 4 and 8 tell a decoded null apart
        // from an element never seen.
        var highlights: List<Any>? = null
        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                type = decodeStringElement(descriptor, 0)
                content = decodeStringElement(descriptor, 1)
                reference = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                // Reading the value forces the lazy entry; its PUBLICATION mode lets concurrent
                // first reads each build one, and a single result is kept.
                highlights = decodeNullableSerializableElement(descriptor, 3, s[3]!!.value as DeserializationStrategy<List<Any>>, null)
                seen = 15
            } else {
                var run = true
                while (run) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> run = false
                        0 -> {
                            type = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            content = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            reference = decodeNullableSerializableElement(descriptor, 2, StringSerializer, reference)
                            seen = seen or 4
                        }
                        3 -> {
                            highlights = decodeNullableSerializableElement(descriptor, 3, s[3]!!.value as DeserializationStrategy<List<Any>>, highlights)
                            seen = seen or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }.endStructure(descriptor)
        // Every element is required, the nullable ones included.
        if ((seen and 15) != 15) {
            // For example, type, content and highlights without reference leave seen at 11, and 11
            // and 15 is 11, so decoding fails even though reference may be null.
            throwMissingFieldException(seen, 15, descriptor)
        }
        return VerseBlock(type!!, content!!, reference, highlights)
    }

    override fun serialize(encoder: Encoder, value: VerseBlock) {
        val s = VerseBlock.serializers
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.type)
            encodeStringElement(descriptor, 1, value.content)
            encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.reference)
            // A null highlights value goes through the nullable call, which hands null to the
            // format instead of passing it to the list serializer.
            encodeNullableSerializableElement(descriptor, 3, s[3]!!.value as SerializationStrategy<List<Any>>, value.highlights)
        }.endStructure(descriptor)
    }
}
