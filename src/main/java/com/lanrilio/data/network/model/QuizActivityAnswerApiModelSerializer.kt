/*
 * Converts LessonApiModel.QuizActivityApiModel.AnswerApiModel to and from a structure of two
 * string elements, id and content. serialize wraps the model's
 * `write$Self$app_prodReleasePlayMarket` between beginStructure and endStructure. deserialize
 * reads the two strings in order or by index, records each arrival in a two-bit mask, and passes
 * the mask and the values to the model constructor.
 */
package com.lanrilio.data.network.model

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
object QuizActivityAnswerApiModelSerializer : GeneratedSerializer<LessonApiModel.QuizActivityApiModel.AnswerApiModel> {
    /**
     * Unlike the "prayer" and "quiz" descriptors, this one uses the fully qualified class name as
     * its serial name; indices 0 and 1 follow the order of the addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.LessonApiModel.QuizActivityApiModel.AnswerApiModel", QuizActivityAnswerApiModelSerializer, 2)
            .also {
                it.addElement("id", isOptional = false)
                it.addElement("content", isOptional = false)
            }

    override fun serialize(encoder: Encoder, value: LessonApiModel.QuizActivityApiModel.AnswerApiModel) {
        val composite = encoder.beginStructure(descriptor)

        LessonApiModel.QuizActivityApiModel.AnswerApiModel.`write$Self$app_prodReleasePlayMarket`(value, composite, descriptor)

        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LessonApiModel.QuizActivityApiModel.AnswerApiModel {
        val composite = decoder.beginStructure(descriptor)

        // Bit mask of the decoded elements, checked by the serialization constructor
        var seen = 0
        // Empty strings are placeholders; a missing element keeps its placeholder and leaves its
        // bit clear.
        var id: String = ""
        var content: String = ""

        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)
            content = composite.decodeStringElement(descriptor, 1)
            // 3 is binary 11, meaning both elements were read.
            seen = 3
        } else {
            // For keyed input that carries only content, the loop ends with seen at 2 and id still
            // empty. Any index other than 0, 1 or DECODE_DONE raises UnknownFieldException.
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
                        content = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        composite.endStructure(descriptor)

        return LessonApiModel.QuizActivityApiModel.AnswerApiModel(
            seen,
            id,
            content,
            null,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor indices; neither element is wrapped as nullable.
        return arrayOf(
                String.serializer(),
                String.serializer(),
        )
    }
}
