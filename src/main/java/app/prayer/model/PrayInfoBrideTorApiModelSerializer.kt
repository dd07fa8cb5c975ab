/*
 * Converts PrayInfoBrideTorApiModel to and from kotlinx.serialization formats as two required
 * elements: a string id and a nested author object. The author is delegated to
 * BrideTorUserApiModelSerializer in childSerializers, deserialize and serialize alike, so its
 * shape is defined there. Decoding marks each element in a two-bit mask and fails unless both
 * appear.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.prayer.model

import com.lanrilio.data.community.network.model.PrayInfoBrideTorApiModel
import com.lanrilio.data.community.network.model.BrideTorUserApiModel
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

object PrayInfoBrideTorApiModelSerializer : GeneratedSerializer<PrayInfoBrideTorApiModel> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.community.network.model.PrayInfoBrideTorApiModel", this, 2)
            .apply {
                addElement("id", false)
                addElement("author", false)
            }
    /**
     * Order must match the descriptor indices: position 0 is the id string and 1 the author.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), BrideTorUserApiModelSerializer
    )

    override fun deserialize(decoder: Decoder): PrayInfoBrideTorApiModel = decoder.decodeStructure(descriptor) {
        var bitMask0 = 0
        var local0: String? = null
        var local1: BrideTorUserApiModel? = null
        if (decodeSequentially()) {
            local0 = decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0b1
            local1 = decodeSerializableElement(descriptor, 1, BrideTorUserApiModelSerializer)
            bitMask0 = bitMask0 or 0b10
        } else {
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                when (index) {
                    0 -> {
                        local0 = decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0b1
                    }
                    1 -> {
                        // Passing the earlier author hands the format the previous value if the
                        // element repeats, which a format may use to merge.
                        local1 = decodeSerializableElement(descriptor, 1, BrideTorUserApiModelSerializer, local1)
                        bitMask0 = bitMask0 or 0b10
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Every element is required
        if (bitMask0 != 0b11) throwMissingFieldException(bitMask0, 0b11, descriptor)
        // Reaching here means the mask was 0b11; with only id present it would be 0b01 and the
        // check above throws.
        PrayInfoBrideTorApiModel(
            id = local0!!,
            author = local1!!
        )
    }

    /**
     * Writes the id, then the nested author through the same serializer used for reading.
     */
    override fun serialize(encoder: Encoder, value: PrayInfoBrideTorApiModel) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.id)
        encodeSerializableElement(descriptor, 1, BrideTorUserApiModelSerializer, value.author)
    }
}
