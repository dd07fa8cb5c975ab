/*
 * Converts the StyleApiModel of a text block to and from three elements: a style string followed
 * by a startIndex and an endIndex, both integers. The descriptor defines the element order,
 * childSerializers lists one serializer per element, and deserialize reads either sequentially or
 * by reported index. It tracks which elements it read in a bitmask and passes that mask to the
 * constructor. Serializing opens a structure and hands the value to the model's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrilio.data.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object StyleApiModelSerializer : GeneratedSerializer<LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel> {
    /**
     * The serial name is the full qualified class name, unlike the short names prayer, scripture
     * and text used by the other serializers. None of the three elements is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel", this, 3).let { serialDesc ->
            serialDesc.addElement("style", false)
            serialDesc.addElement("startIndex", false)
            serialDesc.addElement("endIndex", false)
            serialDesc
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Entries line up with element indices 0, 1 and 2, so they must stay in the same order as
        // the addElement calls.
        return arrayOf(StringSerializer, IntSerializer, IntSerializer)
    }

    override fun deserialize(decoder: Decoder): LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel {
        // Bit n is set once element n has been read
        var localSeenMask: Int
        var localStyle: String?
        var localStartIndex: Int
        var localEndIndex: Int
        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                localStyle = decodeStringElement(descriptor, 0)

                localStartIndex = decodeIntElement(descriptor, 1)

                localEndIndex = decodeIntElement(descriptor, 2)

                // All three elements were read in order, so 1 + 2 + 4 gives 7.
                localSeenMask = 7
            } else {
                localStyle = null

                // Both indices start at 0 only because Int cannot be null. A real startIndex of 0
                // and a missing one differ only in bit 1 of the mask.
                localStartIndex = 0

                localEndIndex = 0

                localSeenMask = 0

                while (true) {
                    // Indices may come in any order until -1. If endIndex is absent, the mask
                    // stays at 1 or 2 = 3 and localEndIndex keeps its placeholder 0. Any other
                    // index throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break
                        0 -> {
                            localStyle = decodeStringElement(descriptor, 0)
                            localSeenMask = localSeenMask or 1
                        }

                        1 -> {
                            localStartIndex = decodeIntElement(descriptor, 1)
                            localSeenMask = localSeenMask or 2
                        }

                        2 -> {
                            localEndIndex = decodeIntElement(descriptor, 2)
                            localSeenMask = localSeenMask or 4
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // The mask comes first, then style, startIndex and endIndex. The trailing argument is
        // always null.
        return LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel(localSeenMask, localStyle, localStartIndex, localEndIndex, null)
    }

    override fun serialize(encoder: Encoder, value: LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel) {
        encoder.beginStructure(descriptor).run {
            // All three elements are written by write$Self inside the structure opened above.
            LessonApiModel.ScriptureActivityApiModel.TextBlockApiModel.StyleApiModel.`write$Self`(value, this, descriptor)
            endStructure(descriptor)
        }
    }
}
