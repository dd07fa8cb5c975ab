/*
 * Converts LessonApiModel.ScriptureActivityApiModel to and from a five-element structure named
 * scripture: id, isCompleted, blocks, audio and premiumAudio. Element serializers come from the
 * class's own `$childSerializers` array and from AudioUrlApiModelSerializer, and deserialize reads
 * each element in descriptor order or by reported index. Deserializing collects the values and a
 * bitmask of the elements it read, then builds the model from them. Serializing opens a structure
 * and leaves all element writing to the class's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanrilio.data.network.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import app.network.serializers.AudioUrlApiModelSerializer

object ScriptureActivityApiModelSerializer :
    GeneratedSerializer<LessonApiModel.ScriptureActivityApiModel> {
    /**
     * All five elements are declared non-optional, including audio and premiumAudio. These two may
     * still hold null, because their serializers are nullable.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "scripture",
            this,
            5,
        ).let { serialDesc ->
            serialDesc.addElement("id", false)
            serialDesc.addElement("isCompleted", false)
            serialDesc.addElement("blocks", false)
            serialDesc.addElement("audio", false)
            serialDesc.addElement("premiumAudio", false)
            serialDesc
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The entries of `$childSerializers` are lazy and are read through .value. Index 2
        // (blocks) is used as is, while index 4 (premiumAudio) is wrapped as nullable. Index 3
        // uses AudioUrlApiModelSerializer directly instead of an array entry. The array order must
        // match the element indices of the descriptor.
        val localChildSerializers = LessonApiModel.ScriptureActivityApiModel.`$childSerializers`
        return arrayOf(
            StringSerializer,
            BooleanSerializer,
            localChildSerializers[2].value,
            AudioUrlApiModelSerializer.nullable,
            (localChildSerializers[4].value as KSerializer<Any>).nullable,
        )
    }

    override fun deserialize(decoder: Decoder): LessonApiModel.ScriptureActivityApiModel {
        // Bit n is set once element n has been read
        var localSeenMask: Int
        var localId: String?
        var localIsCompleted: Boolean
        var localBlocks: List<LessonApiModel.ScriptureActivityApiModel.BlockApiModel>?
        var localAudio: AudioUrlApiModel?
        var localPremiumAudio: List<AudioUrlApiModel>?
        decoder.beginStructure(descriptor).run {
            // This array is fetched once per call and reused by both paths for elements 2 and 4.
            val localChildSerializers =
                LessonApiModel.ScriptureActivityApiModel.`$childSerializers`
            if (decodeSequentially()) {
                localId = decodeStringElement(descriptor, 0)

                localIsCompleted = decodeBooleanElement(descriptor, 1)

                localBlocks =
                    decodeSerializableElement(
                        descriptor,
                        2,
                        localChildSerializers[2].value as DeserializationStrategy<List<LessonApiModel.ScriptureActivityApiModel.BlockApiModel>>,
                        null,
                    )

                // Nullable decoding lets the audio element hold null without failing.
                localAudio = decodeNullableSerializableElement(descriptor, 3, AudioUrlApiModelSerializer, null)

                localPremiumAudio =
                    decodeNullableSerializableElement(
                        descriptor,
                        4,
                        localChildSerializers[4].value as DeserializationStrategy<List<AudioUrlApiModel>>,
                        null,
                    )

                // All five elements were read in order, so every bit is set: 1 + 2 + 4 + 8 + 16 =
                // 31.
                localSeenMask = 31
            } else {
                localSeenMask = 0

                localId = null

                // This is only a placeholder, since a Boolean cannot be null. Bit 1 of the mask,
                // not this value, tells whether isCompleted was read.
                localIsCompleted = false

                localBlocks = null

                localAudio = null

                localPremiumAudio = null

                while (true) {
                    // In this mode the decoder returns indices in any order until -1. For example,
                    // input with only id and blocks leaves the mask at 1 or 4 = 5. Any index above
                    // 4 throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> break
                        0 -> {
                            localId = decodeStringElement(descriptor, 0)
                            localSeenMask = localSeenMask or 1
                        }

                        1 -> {
                            localIsCompleted = decodeBooleanElement(descriptor, 1)
                            localSeenMask = localSeenMask or 2
                        }

                        2 -> {
                            // The value decoded so far is passed as the previous value, so a
                            // repeated blocks key reaches the decoder with the earlier list
                            // instead of null.
                            localBlocks =
                                decodeSerializableElement(
                                    descriptor,
                                    2,
                                    localChildSerializers[2].value as DeserializationStrategy<List<LessonApiModel.ScriptureActivityApiModel.BlockApiModel>>,
                                    localBlocks,
                                )
                            localSeenMask = localSeenMask or 4
                        }

                        3 -> {
                            localAudio = decodeNullableSerializableElement(descriptor, 3, AudioUrlApiModelSerializer, localAudio)
                            localSeenMask = localSeenMask or 8
                        }

                        4 -> {
                            localPremiumAudio =
                                decodeNullableSerializableElement(
                                    descriptor,
                                    4,
                                    localChildSerializers[4].value as DeserializationStrategy<List<AudioUrlApiModel>>,
                                    localPremiumAudio,
                                )
                            localSeenMask = localSeenMask or 16
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            endStructure(descriptor)
        }
        // The mask comes first and the decoded values follow in element order. The final argument
        // is always null.
        return LessonApiModel.ScriptureActivityApiModel(
            localSeenMask,
            localId,
            localIsCompleted,
            localBlocks,
            localAudio,
            localPremiumAudio,
            null,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: LessonApiModel.ScriptureActivityApiModel,
    ) {
        encoder.beginStructure(descriptor).run {
            // This does not write the elements one by one as the prayer serializer does. All five
            // go through write$Self with the open encoder and this descriptor.
            LessonApiModel.ScriptureActivityApiModel.`write$Self`(value, this, descriptor)
            endStructure(descriptor)
        }
    }
}
