/*
 * Converts Prayer to and from a two-string structure, with lessonId at element 0 and activityId at
 * element 1, through kotlinx.serialization's Encoder and Decoder. The descriptor fixes the element
 * names and indices, and childSerializers lists the serializer for each element in that same
 * order. Deserializing records which elements were read in a bitmask and passes that mask,
 * together with the values, to the Prayer constructor. Serializing first hands the value to
 * HighlightSourceApiModel.write$Self on the open encoder and then writes both strings.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PrayerApiModelSerializer : GeneratedSerializer<Prayer> {
    /**
     * Element indices come from the order of addElement calls, so the 0 and 1 used in deserialize
     * and serialize depend on this order. Both elements are declared non-optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("prayer", this, 2).let {
                serialDesc ->
            serialDesc.addElement("lessonId", false)
            serialDesc.addElement("activityId", false)
            serialDesc
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): Prayer {
        // Bit n is set once element n has been read
        var localSeenMask: Int
        var localLessonId: String?
        var localActivityId: String?
        decoder.beginStructure(descriptor).run {
            if (decodeSequentially()) {
                localLessonId = decodeStringElement(descriptor, 0)

                localActivityId = decodeStringElement(descriptor, 1)

                // The sequential path has read both elements, so both bits are set: 1 or 2 gives
                // 3.
                localSeenMask = 3
            } else {
                localLessonId = null

                localActivityId = null

                localSeenMask = 0

                while (true) {
                    // In this mode the decoder reports elements in any order, and -1 ends the
                    // structure. If only activityId arrives, only bit 1 is set and the mask is 2.
                    // Any index outside 0..1 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break
                        0 -> {
                            localLessonId = decodeStringElement(descriptor, 0)
                            localSeenMask = localSeenMask or 1
                        }

                        1 -> {
                            localActivityId = decodeStringElement(descriptor, 1)
                            localSeenMask = localSeenMask or 2
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Called only after every element has been consumed, so the decoder can close the
            // structure.
            endStructure(descriptor)
        }
        // The mask goes first so the constructor receives which of the two strings were actually
        // read.
        return Prayer(localSeenMask, localLessonId, localActivityId)
    }

    override fun serialize(encoder: Encoder, value: Prayer) {
        encoder.beginStructure(descriptor).run {
            // The parent's state is written before the two own elements, inside the same
            // structure.
            HighlightApiModel.HighlightSourceApiModel.`write$Self`(value, this, descriptor)
            encodeStringElement(descriptor, 0, value.lessonId)
            encodeStringElement(descriptor, 1, value.activityId)
            endStructure(descriptor)
        }
    }
}
