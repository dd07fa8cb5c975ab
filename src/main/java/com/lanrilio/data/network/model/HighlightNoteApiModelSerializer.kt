/*
 * Serializes HighlightApiModel.HighlightNoteApiModel as a structure of two required strings,
 * content and updatedAt. Writing is delegated to the model's `write$Self` between beginStructure
 * and endStructure. Reading takes both strings in one pass when the decoder reports sequential
 * input. Otherwise it loops on decodeElementIndex until it returns -1, setting bit 1 for content
 * and bit 2 for updatedAt.
 */
package com.lanrilio.data.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HighlightNoteApiModelSerializer : GeneratedSerializer<HighlightApiModel.HighlightNoteApiModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.HighlightApiModel.HighlightNoteApiModel", this, 2).apply {
        addElement("content", false)
        addElement("updatedAt", false)
    }

    override fun serialize(encoder: Encoder, value: HighlightApiModel.HighlightNoteApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        HighlightApiModel.HighlightNoteApiModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): HighlightApiModel.HighlightNoteApiModel {
        val output = decoder.beginStructure(descriptor)
        // Both locals start as null. Any key missing from non-sequential input reaches the
        // constructor as null with its mask bit clear. Example: if only content is present, the
        // mask is 1.
        var content: String? = null
        var updatedAt: String? = null
        val seenMask: Int
        if(output.decodeSequentially()) {
            content = output.decodeStringElement(descriptor, 0)
            updatedAt = output.decodeStringElement(descriptor, 1)
            seenMask = 3
        } else {
            var readNext = true
            var mask = 0
            while(readNext) {
                // Any index other than 0, 1 and -1 throws UnknownFieldException, so a name the
                // decoder cannot map is rejected rather than skipped.
                val index = output.decodeElementIndex(descriptor)
                when(index) {
                    -1 -> readNext = false
                    0 -> {
                        content = output.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        updatedAt = output.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seenMask = mask
        }
        // endStructure runs after the last element and before the model is built, closing the
        // structure opened at the start.
        output.endStructure(descriptor)
        return HighlightApiModel.HighlightNoteApiModel(seenMask, content, updatedAt, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }
}
