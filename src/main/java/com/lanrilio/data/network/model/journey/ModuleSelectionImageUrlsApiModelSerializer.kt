/*
 * Converts a pair of light and dark image URL strings to and from
 * JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel, the nested element that
 * JourneyModuleApiModelSerializer decodes at index 10. lightImageUrl is index 0 and darkImageUrl
 * is index 1, an order the decode branches, childSerializers and the model's `write$Self` share.
 * Decoding yields both strings and a bitmask of the elements read, and the model's constructor
 * receives all three.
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
object ModuleSelectionImageUrlsApiModelSerializer :
    GeneratedSerializer<JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel> {
    /**
     * Both elements are added as required, and the count 2 matches the two addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.network.model.journey.JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel",
        this,
        2
    ).apply {
        addElement("lightImageUrl", false)
        addElement("darkImageUrl", false)
    }

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel {
        val dec = decoder.beginStructure(descriptor)
        var local0: String? = null
        var local1: String? = null
        var bitMask0 = 0
        // When the format delivers elements complete and in order, both are read directly and the
        // mask always ends as 0x3.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x1
            local1 = dec.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
        } else {
            var index = 0
            loop@while (true) {
                // In keyed mode a repeated key overwrites the earlier string, and any index other
                // than 0 or 1 throws UnknownFieldException.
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
        // For input holding only lightImageUrl, seen is 0x1 and darkImageUrl stays null.
        return JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel(
            seen = bitMask0,
            lightImageUrl = local0,
            darkImageUrl = local1,
            serializationConstructorMarker = null
        )
    }
    override fun serialize(
        encoder: Encoder,
        value: JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel
    ) {
        // Opening and closing the structure here brackets whatever `write$Self` emits for the two
        // URLs.
        val enc = encoder.beginStructure(descriptor)
        JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel.`write$Self`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )
}
