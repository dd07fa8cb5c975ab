/*
 * Serializes LessonApiModel.ReflectionActivityApiModel.NoteApiModel, a structure of two required
 * strings: content at index 0 and createdAt at index 1. ReflectionActivitySerializer uses this
 * object for its nullable note element. Writing is delegated to the model's `write$Self`. Reading
 * takes both strings in order when the decoder allows sequential decoding. Otherwise it loops over
 * the decoded indexes, ORs bit 1 or 2 into a mask, and hands the mask to the model constructor.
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
object NoteApiModelSerializer : GeneratedSerializer<LessonApiModel.ReflectionActivityApiModel.NoteApiModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.LessonApiModel.ReflectionActivityApiModel.NoteApiModel", this, 2).apply {
        addElement("content", false)
        addElement("createdAt", false)
    }

    override fun serialize(encoder: Encoder, value: LessonApiModel.ReflectionActivityApiModel.NoteApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        LessonApiModel.ReflectionActivityApiModel.NoteApiModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LessonApiModel.ReflectionActivityApiModel.NoteApiModel {
        val output = decoder.beginStructure(descriptor)
        var content: String? = null
        var createdAt: String? = null
        val seenMask: Int
        // Sequential decoding skips the index loop entirely, so the mask is fixed at 3, with both
        // bits set, without any per-element check.
        if(output.decodeSequentially()) {
            content = output.decodeStringElement(descriptor, 0)
            createdAt = output.decodeStringElement(descriptor, 1)
            seenMask = 3
        } else {
            var readNext = true
            var mask = 0
            while(readNext) {
                // A repeated key overwrites the earlier string and sets the same bit again. -1
                // ends the loop, and any other unlisted index throws.
                val index = output.decodeElementIndex(descriptor)
                when(index) {
                    -1 -> readNext = false
                    0 -> {
                        content = output.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        createdAt = output.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seenMask = mask
        }
        // endStructure is called only after the loop has seen -1, so every element of the note has
        // been consumed before the model is built.
        output.endStructure(descriptor)
        return LessonApiModel.ReflectionActivityApiModel.NoteApiModel(seenMask, content, createdAt, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }
}
