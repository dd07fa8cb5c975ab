/*
 * Converts a badge image, a hexCode string plus a url string, to and from
 * BadgeApiModel.BadgeImageApiModel with kotlinx.serialization. The descriptor puts hexCode at
 * index 0 and url at index 1. deserialize, childSerializers and the model's `write$Self` all
 * depend on that order. Decoding collects both strings and a bitmask of the elements read, then
 * passes all three to the model's constructor.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object BadgeImageApiModelSerializer :
    GeneratedSerializer<BadgeApiModel.BadgeImageApiModel> {
    /**
     * Indices follow the addElement order, and false marks each element as required. The count 2
     * must equal the number of elements added.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.network.model.journey.BadgeApiModel.BadgeImageApiModel",
        this,
        2
    ).apply {
        addElement("hexCode", false)
        addElement("url", false)
    }

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): BadgeApiModel.BadgeImageApiModel {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var local1: String? = null
        var bitMask0 = 0
        // In sequential mode both strings are read in index order without asking the decoder for
        // indices, so the mask always ends as 0x3.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x1
            local1 = dec.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
        } else {
            var index = 0
            loop@while (true) {
                // A repeated key overwrites the earlier value, and an index other than 0 or 1
                // throws UnknownFieldException.
                index = dec.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> {
                        break@loop
                    }

                    0 -> {
                        local0 = dec.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x1
                    }

                    1 -> {
                        local1 = dec.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // An absent element keeps its null and its clear bit: input with only url gives seen = 0x2
        // and hexCode = null.
        return BadgeApiModel.BadgeImageApiModel(
            seen = bitMask0,
            hexCode = local0,
            url = local1,
            serializationConstructorMarker = null
        )
    }
    override fun serialize(
        encoder: Encoder,
        value: BadgeApiModel.BadgeImageApiModel
    ) {
        val enc = encoder.beginStructure(descriptor)
        BadgeApiModel.BadgeImageApiModel.`write$Self`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )
}
