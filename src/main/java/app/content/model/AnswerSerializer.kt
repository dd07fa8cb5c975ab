/*
 * Converts a QuizAnswer to and from any kotlinx.serialization format as a structure of two
 * required strings, id at index 0 and content at index 1. The descriptor fixes those names and
 * indices, and childSerializers lists the matching element serializers in the same order.
 * deserialize and serialize read and write the elements by those indices inside one beginStructure
 * and endStructure pair.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.content.model

import kotlinx.serialization.InternalSerializationApi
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

/**
 * Serializer for a quiz question's [QuizAnswer].
 */
@Suppress(
    "UnusedPrivateProperty",
    "UNUSED_VARIABLE"
)
internal object AnswerSerializer : GeneratedSerializer<QuizAnswer> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.lanrilio.domain.model.Lesson.QuizActivity.Answer",
        generatedSerializer = this,
        elementsCount = 2,
    ).apply {
        // Passing false marks the element as not optional, so a decode that never reaches it ends
        // in a missing-field error; the two calls here must match elementsCount 2.
        addElement("id", false)
        addElement("content", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): QuizAnswer {
        val descriptor = descriptor
        // Bit mask of decoded elements: id sets 1 and content sets 2, so a complete answer gives
        // 3.
        var seen = 0
        var id: String? = null
        var content: String? = null
        decoder.beginStructure(descriptor).apply {
            // When the format promises elements in declared order, both are read by index without
            // asking which comes next, and the mask is set straight to 3.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                content = decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                var run = true
                while (run) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> run = false
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            content = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }.endStructure(descriptor)
        // Every element is required.
        if ((seen and 3) != 3) {
            // For example, input with only id leaves seen at 1, so this throws with content
            // missing, before any QuizAnswer is built.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return QuizAnswer(id!!, content!!)
    }

    override fun serialize(encoder: Encoder, value: QuizAnswer) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.content)
        }.endStructure(descriptor)
    }
}
