/*
 * Converts LessonApiModel.QuizActivityApiModel to and from a three-element structure: id,
 * isCompleted and a non-null questions list. serialize brackets the model's
 * `write$Self$app_prodReleasePlayMarket` between beginStructure and endStructure. deserialize
 * reads the elements in order or by index, sets one mask bit for each element read, and passes the
 * mask and the values to the model constructor. The list serializer comes from the lazy entry at
 * position 2 of the model's `$childSerializers`, and childSerializers() uses the same entry.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object QuizActivityApiModelSerializer : GeneratedSerializer<LessonApiModel.QuizActivityApiModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("quiz", QuizActivityApiModelSerializer, 3)
            .also {
                it.addElement("id", isOptional = false)
                it.addElement("isCompleted", isOptional = false)
                it.addElement("questions", isOptional = false)
            }

    override fun serialize(encoder: Encoder, value: LessonApiModel.QuizActivityApiModel) {
        val composite = encoder.beginStructure(descriptor)

        LessonApiModel.QuizActivityApiModel.`write$Self$app_prodReleasePlayMarket`(value, composite, descriptor)

        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): LessonApiModel.QuizActivityApiModel {
        val composite = decoder.beginStructure(descriptor)
        // Only entry 2 is read; its Lazy `.value` resolves the list serializer on first use.
        val childSerializers = LessonApiModel.QuizActivityApiModel.`$childSerializers`

        // Bit mask of the decoded elements, checked by the serialization constructor
        var seen = 0
        var id: String = ""
        var isCompleted: Boolean = false
        // The list starts as null, so if the questions element is absent it stays null and bit 4
        // stays clear.
        var questions: List<*>? = null

        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            isCompleted = composite.decodeBooleanElement(descriptor, 1)
            // This uses decodeSerializableElement, not the nullable variant used for the prayer
            // lists, so it expects a non-null list; the current value is passed in as the previous
            // value.
            questions = composite.decodeSerializableElement(descriptor, 2, childSerializers[2].value as DeserializationStrategy<List<*>>, questions)
            // 7 is binary 111, meaning all three elements were read.
            seen = 7
        } else {
            // For keyed input with id and questions but no isCompleted, seen ends at 1 or 4 = 5
            // and isCompleted keeps false.
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break
                    }

                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }

                    1 -> {
                        isCompleted = composite.decodeBooleanElement(descriptor, 1)
                        seen = seen or 2
                    }

                    2 -> {
                        questions = composite.decodeSerializableElement(descriptor, 2, childSerializers[2].value as DeserializationStrategy<List<*>>, questions)
                        seen = seen or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The structure is closed only after all elements have been consumed, in either path.
        composite.endStructure(descriptor)

        return LessonApiModel.QuizActivityApiModel(
            seen,
            id,
            isCompleted,
            questions,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = LessonApiModel.QuizActivityApiModel.`$childSerializers`
        // Element 2 is returned as it is, without .nullable, matching the non-null decoding above.
        return arrayOf(
                String.serializer(),
                Boolean.serializer(),
                childSerializers[2].value as KSerializer<*>,
        )
    }
}
