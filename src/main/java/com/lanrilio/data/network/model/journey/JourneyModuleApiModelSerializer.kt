/*
 * Converts JourneyModuleApiModel, eleven elements made of strings, booleans, an Int, a Float and a
 * nested ModuleSelectionImageUrlsApiModel, to and from its encoded form with
 * kotlinx.serialization. The addElement order assigns indices 0 to 10, and the decode branches,
 * childSerializers and the model's `write$Self` must all keep that same order. Decoding stores
 * each element in a local and sets bit 1 shl index in a mask, then hands the locals and the mask
 * to the model's constructor. The nested element is decoded by
 * ModuleSelectionImageUrlsApiModelSerializer.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object JourneyModuleApiModelSerializer : GeneratedSerializer<JourneyModuleApiModel> {
    /**
     * The 11 here must equal the number of addElement calls below, and false marks every element
     * as required. A new field needs a new index, bit, decode branch and child serializer.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.network.model.journey.JourneyModuleApiModel",
        this,
        11
    ).apply {
        addElement("id", false)
        addElement("isUnlocked", false)
        addElement("isRecommended", false)
        addElement("isSelected", false)

        addElement("title", false)
        addElement("description", false)
        addElement("extendedDescription", false)
        addElement("enrolledUsersCount", false)

        addElement("rating", false)
        addElement("imageUrl", false)
        addElement("moduleSelectionImageUrls", false)
    }

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): JourneyModuleApiModel {
        val dec = decoder.beginStructure(descriptor)
        // Each local starts at null, false, 0 or 0.0f. If its element never arrives, that default
        // reaches the constructor with its mask bit clear.
        var local0: String? = null
        var local1 = false
        var local2 = false
        var local3 = false

        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7 = 0

        var local8 = 0.0f
        var local9: String? = null
        var local10: JourneyModuleApiModel.ModuleSelectionImageUrlsApiModel? = null

        // Bit i records element i, so the eleven elements use bits 0x1 to 0x400 of one Int. A full
        // read gives 0x7FF (2047).
        var bitMask0 = 0
        // In sequential mode every element is read in index order with no index lookup, so the
        // mask always ends as 0x7FF.
        if (dec.decodeSequentially()) {
            local0 = dec.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x1
            local1 = dec.decodeBooleanElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x2
            local2 = dec.decodeBooleanElement(descriptor, 2)
            bitMask0 = bitMask0 or 0x4
            local3 = dec.decodeBooleanElement(descriptor, 3)
            bitMask0 = bitMask0 or 0x8
            local4 = dec.decodeStringElement(descriptor, 4)
            bitMask0 = bitMask0 or 0x10
            local5 = dec.decodeStringElement(descriptor, 5)
            bitMask0 = bitMask0 or 0x20
            local6 = dec.decodeStringElement(descriptor, 6)
            bitMask0 = bitMask0 or 0x40
            local7 = dec.decodeIntElement(descriptor, 7)
            bitMask0 = bitMask0 or 0x80
            local8 = dec.decodeFloatElement(descriptor, 8)
            bitMask0 = bitMask0 or 0x100
            local9 = dec.decodeStringElement(descriptor, 9)
            bitMask0 = bitMask0 or 0x200
            // Nothing has been decoded before this point, so null is passed as the previous value.
            local10 = dec.decodeSerializableElement(descriptor, 10, ModuleSelectionImageUrlsApiModelSerializer, null)
            bitMask0 = bitMask0 or 0x400
        } else {
            var index = 0
            loop@while (true) {
                // Keys may arrive in any order. A repeated key overwrites the earlier local, and
                // an index outside 0..10 throws UnknownFieldException.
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
                        local1 = dec.decodeBooleanElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x2
                    }

                    2 -> {
                        local2 = dec.decodeBooleanElement(descriptor, 2)
                        bitMask0 = bitMask0 or 0x4
                    }

                    3 -> {
                        local3 = dec.decodeBooleanElement(descriptor, 3)
                        bitMask0 = bitMask0 or 0x8
                    }

                    4 -> {
                        local4 = dec.decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or 0x10
                    }

                    5 -> {
                        local5 = dec.decodeStringElement(descriptor, 5)
                        bitMask0 = bitMask0 or 0x20
                    }

                    6 -> {
                        local6 = dec.decodeStringElement(descriptor, 6)
                        bitMask0 = bitMask0 or 0x40
                    }

                    7 -> {
                        local7 = dec.decodeIntElement(descriptor, 7)
                        bitMask0 = bitMask0 or 0x80
                    }

                    8 -> {
                        local8 = dec.decodeFloatElement(descriptor, 8)
                        bitMask0 = bitMask0 or 0x100
                    }

                    9 -> {
                        local9 = dec.decodeStringElement(descriptor, 9)
                        bitMask0 = bitMask0 or 0x200
                    }

                    10 -> {
                        // Here the value decoded so far is passed as previousValue, unlike the
                        // sequential branch, which passes null.
                        local10 = dec.decodeSerializableElement(
                            descriptor,
                            10,
                            ModuleSelectionImageUrlsApiModelSerializer,
                            local10
                        )
                        bitMask0 = bitMask0 or 0x400
                    }


                    else -> throw UnknownFieldException(index)
                }
            }
        }
        dec.endStructure(descriptor)
        // For input missing only rating and imageUrl, the mask is 0x7FF without 0x100 and 0x200,
        // which is 0x4FF. rating stays 0.0f and imageUrl stays null.
        return JourneyModuleApiModel(
            seen = bitMask0,
            id = local0,
            isUnlocked = local1,
            isRecommended = local2,
            isSelected = local3,
            title = local4,
            description = local5,
            extendedDescription = local6,
            enrolledUsersCount = local7,
            rating = local8,
            imageUrl = local9,
            moduleSelectionImageUrls = local10,
            serializationConstructorMarker = null
        )
    }
    override fun serialize(encoder: Encoder, value: JourneyModuleApiModel) {
        // The model's `write$Self` writes the fields between beginStructure and endStructure, so
        // the structure is opened and closed here around that call.
        val enc = encoder.beginStructure(descriptor)
        JourneyModuleApiModel.`write$Self`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

    /**
     * Entries are in descriptor index order, one per element. Entry 10 is the nested serializer
     * that decoding also uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        BooleanSerializer,
        BooleanSerializer,
        BooleanSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        IntSerializer,
        FloatSerializer,
        StringSerializer,
        ModuleSelectionImageUrlsApiModelSerializer
    )
}
