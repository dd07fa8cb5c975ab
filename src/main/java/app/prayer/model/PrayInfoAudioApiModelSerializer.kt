/*
 * Converts PrayInfoAudioApiModel to and from any kotlinx.serialization format as a structure of
 * three required elements: two strings and a Long. The descriptor fixes element names and order,
 * and childSerializers, deserialize and serialize all address the same indices 0 to 2. Decoding
 * reads elements either in fixed order or by reported index, records each in a bitmask, and
 * rejects the input unless all three were seen.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prayer.model

import com.lanrilio.data.community.network.model.PrayInfoAudioApiModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PrayInfoAudioApiModelSerializer : GeneratedSerializer<PrayInfoAudioApiModel> {
    /**
     * Element positions here are the indices used by every encode and decode call below; false
     * marks each element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.community.network.model.PrayInfoAudioApiModel", this, 3)
            .apply {
                addElement("audioPath", false)
                addElement("audioImagePath", false)
                addElement("duration", false)
            }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), Long.serializer()
    )

    override fun deserialize(decoder: Decoder): PrayInfoAudioApiModel = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2 = 0L
        // Formats that promise fixed order let decoding skip index lookups and read all three
        // elements straight through.
        if (decodeSequentially()) {
            local0 = decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0b1
            local1 = decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0b10
            local2 = decodeLongElement(descriptor, 2)
            bitMask0 = bitMask0 or 0b100
        } else {
            while (true) {
                // Elements may arrive in any order; a repeated index overwrites the earlier value,
                // and any index outside 0 to 2 fails.
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        local1 = decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0b10
                    }
                    2 -> {
                        local2 = decodeLongElement(descriptor, 2)
                        bitMask0 = bitMask0 or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Every element is required
        if (bitMask0 != 0b111) throwMissingFieldException(bitMask0, 0b111, descriptor)
        // A payload missing audioImagePath ends with mask 0b101 and the check above throws, so
        // reaching here means both strings are set and the assertions cannot fail.
        PrayInfoAudioApiModel(
            audioPath = local0!!,
            audioImagePath = local1!!,
            duration = local2
        )
    }

    /**
     * Writes all three elements in descriptor order; none is skipped.
     */
    override fun serialize(encoder: Encoder, value: PrayInfoAudioApiModel) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.audioPath)
        encodeStringElement(descriptor, 1, value.audioImagePath)
        encodeLongElement(descriptor, 2, value.duration)
    }
}
