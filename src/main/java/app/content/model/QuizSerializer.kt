/*
 * Reads and writes a QuizActivity under the serial name "quiz" as three required elements: an id
 * string, an isCompleted boolean and a questions list. The questions list uses the entry at index
 * 2 of QuizActivity.lazySerializers, which childSerializers, deserialize and serialize each fetch
 * themselves rather than holding a field of their own. Decoding marks each element with a bit in a
 * mask and refuses to build a QuizActivity until all three bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.content.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [QuizActivity].
 */
@Suppress(
    "PrivatePropertyName",
    "UnusedPrivateProperty",
    "UNUSED_VARIABLE"
)
internal object QuizSerializer : GeneratedSerializer<QuizActivity> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "quiz",
        generatedSerializer = this,
        elementsCount = 3,
    ).apply {
        addElement("id", false)
        addElement("isCompleted", false)
        addElement("questions", false)
    }

    /**
     * Element serializers in descriptor index order; slot 2 comes from
     * QuizActivity.lazySerializers, so the same list serializer is used here and in both decode
     * and encode.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val s = QuizActivity.lazySerializers
        return arrayOf(
            StringSerializer,
            BooleanSerializer,
            s[2]!!.value,
        )
    }

    override fun deserialize(decoder: Decoder): QuizActivity {
        val s = QuizActivity.lazySerializers
        val descriptor = descriptor
        // Bits are id 1, isCompleted 2 and questions 4; all three together give 7.
        var seen = 0
        var id: String? = null
        // The false start value is never returned on its own: if bit 2 stays clear, the
        // missing-field check throws first.
        var isCompleted: Boolean = false
        var questions: List<Any>? = null
        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                isCompleted = decodeBooleanElement(descriptor, 1)
                questions = decodeSerializableElement(descriptor, 2, s[2]!!.value as DeserializationStrategy<List<Any>>, null)
                seen = 7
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
                            isCompleted = decodeBooleanElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            // The list decoded so far is passed as the previous value, so a
                            // repeated questions element is handed it rather than null.
                            questions = decodeSerializableElement(descriptor, 2, s[2]!!.value as DeserializationStrategy<List<Any>>, questions)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }.endStructure(descriptor)
        // Every element is required.
        if ((seen and 7) != 7) {
            // For example, id and questions present but isCompleted absent leave seen at 5, and 5
            // and 7 is 5, not 7, so this throws.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return QuizActivity(id!!, isCompleted, questions!! as List<Nothing>)
    }

    override fun serialize(encoder: Encoder, value: QuizActivity) {
        val s = QuizActivity.lazySerializers
        val descriptor = descriptor
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.id)
            encodeBooleanElement(descriptor, 1, value.isCompleted)
            encodeSerializableElement(descriptor, 2, s[2]!!.value as SerializationStrategy<List<Any>>, value.questions)
        }.endStructure(descriptor)
    }
}
