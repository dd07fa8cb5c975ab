/*
 * Converts QuestionItem to and from a kotlinx.serialization format as a structure of seven
 * elements: question id, correct and selected answer ids, content, comment, explanation and
 * answers. The descriptor built in init fixes the element indices that childSerializers,
 * deserialize and serialize all use, so the three must keep the same order. deserialize records
 * each element it reads in a bit mask and fails unless all seven appeared. serialize always writes
 * all seven, including null values.
 */
package app.lesson2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object QuestionItemSerializer : GeneratedSerializer<QuestionItem> {
    override val descriptor: SerialDescriptor

    /**
     * Each addElement call is marked non-optional (false), so the input must contain all seven
     * keys, even for elements whose value may be null. The order of the calls gives the element
     * indices 0 to 6.
     */
    init {
        val descriptor1 = PluginGeneratedSerialDescriptor(
            "com.lanrilio.ui.lesson.model.LessonState.QuizState.QuestionItem",
            this,
            7
        )
        descriptor1.addElement("questionId", false)
        descriptor1.addElement("correctAnswerId", false)
        descriptor1.addElement("selectedAnswerId", false)
        descriptor1.addElement("content", false)
        descriptor1.addElement("comment", false)
        descriptor1.addElement("explanation", false)
        descriptor1.addElement("answers", false)
        descriptor = descriptor1
    }

    /**
     * Serializers listed by element index: indices 1, 2 and 4 accept null strings, and index 6 is
     * the answers list serializer taken from QuestionItem.childSerializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(StringSerializer, StringSerializer.nullable, StringSerializer.nullable, StringSerializer, StringSerializer.nullable, StringSerializer, QuestionItem.childSerializers[6].value)

    override fun deserialize(decoder: Decoder): QuestionItem {
        val descriptor = this.descriptor
        val decoder1 = decoder.beginStructure(descriptor)
        val childSerializers = QuestionItem.childSerializers
        var questionId: String? = null
        var correctAnswerId: String?
        var selectedAnswerId: String?
        var content: String?
        var comment: String?
        var explanation: String?
        var answers: List<AnswerItem>?
        // Bit mask of the elements that were read
        var seen: Int
        // A decoder that reports sequential decoding supplies every element in index order, so all
        // seven are read directly and every bit is marked seen (127 = 2^7 - 1).
        val decodeSequentially = decoder1.decodeSequentially()
        if (decodeSequentially) {
            questionId = decoder1.decodeStringElement(descriptor, 0)
            correctAnswerId = decoder1.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
            selectedAnswerId = decoder1.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
            content = decoder1.decodeStringElement(descriptor, 3)
            comment = decoder1.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
            explanation = decoder1.decodeStringElement(descriptor, 5)
            answers = decoder1.decodeSerializableElement(descriptor, 6, childSerializers[6].value as DeserializationStrategy<List<AnswerItem>>, null)
            seen = 127
        } else {
            // Otherwise elements can arrive in any order or be missing, so each one is handled by
            // the index the decoder reports, and the locals start at null.
            var running = true
            seen = 0
            answers = null
            correctAnswerId = null
            selectedAnswerId = null
            content = null
            comment = null
            explanation = null
            while (running) {
                val index = decoder1.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> {
                        // Index -1 means the decoder has reached the end of the structure, which
                        // ends the loop.
                        running = false
                    }
                    0 -> {
                        questionId = decoder1.decodeStringElement(descriptor, 0)
                        // Each element sets the bit 1 shl index. If an element repeats, the later
                        // value replaces the earlier one and the same bit is set again.
                        seen = seen or 1
                    }
                    1 -> {
                        // The current value is passed as the previous value, which the decoder can
                        // use when this element appears more than once.
                        correctAnswerId = decoder1.decodeNullableSerializableElement(descriptor, 1, StringSerializer, correctAnswerId)
                        seen = seen or 2
                    }
                    2 -> {
                        selectedAnswerId = decoder1.decodeNullableSerializableElement(descriptor, 2, StringSerializer, selectedAnswerId)
                        seen = seen or 4
                    }
                    3 -> {
                        content = decoder1.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        comment = decoder1.decodeNullableSerializableElement(descriptor, 4, StringSerializer, comment)
                        seen = seen or 0x10
                    }
                    5 -> {
                        explanation = decoder1.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    6 -> {
                        answers = decoder1.decodeSerializableElement(descriptor, 6, childSerializers[6].value as DeserializationStrategy<List<AnswerItem>>, answers)
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder1.endStructure(descriptor)
        // Every element is required, so one that never appeared is reported as missing.
        if ((seen and 127) != 127) throwMissingFieldException(seen, 127, descriptor)
        // Reaching this line means every bit was set. For example, input without comment leaves
        // seen = 127 - 16 = 111 and throws above. So the non-null assertions on questionId,
        // content, explanation and answers hold.
        return QuestionItem(questionId!!, correctAnswerId, selectedAnswerId, content!!, comment, explanation!!, answers!!)
    }

    override fun serialize(encoder: Encoder, value: QuestionItem) {
        val descriptor = this.descriptor
        val encoder1 = encoder.beginStructure(descriptor)
        val childSerializers = QuestionItem.childSerializers
        // Elements are written in descriptor index order. The nullable ones go through
        // encodeNullableSerializableElement, so a null value is passed to the format as null.
        encoder1.encodeStringElement(descriptor, 0, value.questionId)
        encoder1.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.correctAnswerId)
        encoder1.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.selectedAnswerId)
        encoder1.encodeStringElement(descriptor, 3, value.content)
        encoder1.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.comment)
        encoder1.encodeStringElement(descriptor, 5, value.explanation)
        encoder1.encodeSerializableElement(descriptor, 6, childSerializers[6].value as SerializationStrategy<List<AnswerItem>>, value.answers)
        encoder1.endStructure(descriptor)
    }
}
