// PluginGeneratedSerialDescriptor and the primitive serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.network.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written serializer for VerseBlock that encodes the three properties directly by index
 * rather than through a write routine; index 0 type, 1 content and 2 reference must match across
 * the descriptor, both directions and childSerializers.
 */
object VerseBlockSerializer : GeneratedSerializer<VerseBlock> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("verse", this, 3).apply {
            addElement("type", false)
            addElement("content", false)
            addElement("reference", false)
        }

    override fun deserialize(decoder: Decoder): VerseBlock = decoder.decodeStructure(descriptor) {
        var type: String? = null
        var content: String? = null
        var reference: String? = null
        // one bit per decoded element
        var seen = 0

        // Sequential decoders give all three elements in order, so seen becomes 7 without
        // per-element bits.
        if (decodeSequentially()) {
            type = decodeStringElement(descriptor, 0)
            content = decodeStringElement(descriptor, 1)
            reference = decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            seen = 7
        } else {
            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop  // 解码完成
                    0 -> {
                        type = decodeStringElement(descriptor, i)     // 解码 type 字段
                        seen = seen or 1
                    }
                    1 -> {
                        content = decodeStringElement(descriptor, i)  // 解码 content 字段
                        seen = seen or 2
                    }
                    2 -> {
                        // Passing the current reference as the previous value lets a repeated key
                        // decode against the earlier one.
                        reference = decodeNullableSerializableElement(descriptor, i, StringSerializer, reference)  // 解码 reference 字段
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // all three elements are required
        if (7 != (seen and 7)) {
            // Example: if index 2 is never reached, seen is 3, 3 and 7 is 3, so this throws for
            // reference even though its value may be null.
            throwMissingFieldException(seen, 7, descriptor)
        }

        // type and content are asserted non-null only after the mask check has proved both were
        // decoded; reference passes through as decoded.
        VerseBlock(
            type = type!!,
            content = content!!,
            reference = reference,
        )
    }

    override fun serialize(encoder: Encoder, value: VerseBlock) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.type)
            encodeStringElement(descriptor, 1, value.content)
            // A null reference goes through encodeNullableSerializableElement, which hands the
            // null to the encoder instead of to the non-null String serializer.
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.reference)
        }
    }

    /**
     * Element serializers in index order; only reference is wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer, StringSerializer.nullable)
}
