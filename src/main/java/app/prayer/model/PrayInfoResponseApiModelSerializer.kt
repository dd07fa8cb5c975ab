/*
 * Converts PrayInfoResponseApiModel to and from kotlinx.serialization formats as three elements: a
 * list of BrideTorApiModel entries, an Int total count and a nullable audio object. List entries
 * go through BrideTorApiModel's serializer, and audio goes through PrayInfoAudioApiModelSerializer
 * wrapped to accept null. Decoding tracks each element in a three-bit mask. All three keys are
 * required, although the audio value itself may be null.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prayer.model

import com.lanrilio.data.community.network.model.PrayInfoAudioApiModel
import com.lanrilio.data.community.network.model.PrayInfoResponseApiModel
import com.lanrilio.data.community.network.model.BrideTorApiModel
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
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PrayInfoResponseApiModelSerializer : GeneratedSerializer<PrayInfoResponseApiModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.community.network.model.PrayInfoResponseApiModel", this, 3)
            .apply {
                addElement("prayerRequests", false)
                addElement("totalCount", false)
                addElement("audio", false)
            }
    /**
     * Nested serializers in descriptor order; the audio one is made nullable so a null value can
     * pass in both directions.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ArrayListSerializer(BrideTorApiModel.serializer()), Int.serializer(), PrayInfoAudioApiModelSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): PrayInfoResponseApiModel = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var local0: List<BrideTorApiModel>? = null
        // Zero is only a placeholder; the mask check keeps a missing count from silently becoming
        // 0.
        var local1 = 0
        var local2: PrayInfoAudioApiModel? = null
        if (decodeSequentially()) {
            local0 = decodeSerializableElement(descriptor, 0, ArrayListSerializer(BrideTorApiModel.serializer()))
            bitMask0 = bitMask0 or 0b1
            local1 = decodeIntElement(descriptor, 1)
            bitMask0 = bitMask0 or 0b10
            // Yields null when the format reports a null value, yet still sets the audio bit, so
            // an explicit null counts as present.
            local2 = decodeNullableSerializableElement(descriptor, 2, PrayInfoAudioApiModelSerializer)
            bitMask0 = bitMask0 or 0b100
        } else {
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        // A new list serializer is built on each use; passing the earlier list
                        // lets a format merge a repeated prayerRequests element.
                        local0 = decodeSerializableElement(descriptor, 0, ArrayListSerializer(BrideTorApiModel.serializer()), local0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        local1 = decodeIntElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        local2 = decodeNullableSerializableElement(descriptor, 2, PrayInfoAudioApiModelSerializer, local2)
                        bitMask0 = bitMask0 or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Every element is required, even the nullable audio
        if (bitMask0 != 0b111) throwMissingFieldException(bitMask0, 0b111, descriptor)
        // A payload with prayerRequests and totalCount but no audio key leaves mask 0b011 and
        // fails above, while audio set to null gives 0b111 and builds a response whose audio is
        // null.
        PrayInfoResponseApiModel(
            prayerRequests = local0!!,
            totalCount = local1,
            audio = local2
        )
    }

    override fun serialize(encoder: Encoder, value: PrayInfoResponseApiModel) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ArrayListSerializer(BrideTorApiModel.serializer()), value.prayerRequests)
        encodeIntElement(descriptor, 1, value.totalCount)
        // A null audio is handed to the format's null encoding rather than skipped here.
        encodeNullableSerializableElement(descriptor, 2, PrayInfoAudioApiModelSerializer, value.audio)
    }
}
