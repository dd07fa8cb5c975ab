/*
 * Reads and writes HighlightMarkupApiModel as a two-element structure: a nullable color string at
 * index 0 and an isUnderlined flag at index 1. Writing is delegated to the model's `write$Self`
 * between beginStructure and endStructure. Decoding uses a fixed in-order pass when the format
 * allows it and otherwise loops over the reported indexes. Either way it builds a mask of bits 1
 * and 2, which goes to the model constructor together with the values.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HighlightMarkupApiModelSerializer : GeneratedSerializer<HighlightApiModel.HighlightMarkupApiModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.HighlightApiModel.HighlightMarkupApiModel", this, 2).apply {
        addElement("color", false)
        addElement("isUnderlined", false)
    }

    override fun serialize(encoder: Encoder, value: HighlightApiModel.HighlightMarkupApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        HighlightApiModel.HighlightMarkupApiModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): HighlightApiModel.HighlightMarkupApiModel {
        val output = decoder.beginStructure(descriptor)
        var color: String? = null
        // This defaults to false when the loop path never sees index 1, and bit 2 then stays
        // clear. Example: a color-only input yields mask 1.
        var isUnderlined = false
        val seenMask: Int
        if(output.decodeSequentially()) {
            // Color is read through the nullable wrapper, so an explicit null in the input is
            // accepted here instead of failing as a plain string read would.
            color = output.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
            isUnderlined = output.decodeBooleanElement(descriptor, 1)
            seenMask = 3
        } else {
            var readNext = true
            var mask = 0
            while(readNext) {
                val index = output.decodeElementIndex(descriptor)
                when(index) {
                    -1 -> readNext = false
                    0 -> {
                        // The current color is passed as the previous value. A repeated color key
                        // overwrites it and sets the same bit again.
                        color = output.decodeNullableSerializableElement(descriptor, 0, String.serializer(), color)
                        mask = mask or 1
                    }
                    1 -> {
                        isUnderlined = output.decodeBooleanElement(descriptor, 1)
                        mask = mask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seenMask = mask
        }
        output.endStructure(descriptor)
        return HighlightApiModel.HighlightMarkupApiModel(seenMask, color, isUnderlined, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor: a nullable String for color, then Boolean for
        // isUnderlined.
        return arrayOf(String.serializer().nullable, Boolean.serializer())
    }
}
