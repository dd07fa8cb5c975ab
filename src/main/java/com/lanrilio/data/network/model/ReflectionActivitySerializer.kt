/*
 * Serializes LessonApiModel.ReflectionActivityApiModel, which holds id, isCompleted, content and a
 * nullable note. The nested note object is handled by NoteApiModelSerializer. The descriptor, the
 * decode branches and childSerializers share one element order, 0 to 3, and the model's
 * `write$Self` writes against the same descriptor. The decoded values and a four-bit presence mask
 * go to the model constructor together.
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
object ReflectionActivitySerializer : GeneratedSerializer<LessonApiModel.ReflectionActivityApiModel> {
    /**
     * The serial name here is the short "reflection", not the qualified class name the other
     * serializers use. kotlinx.serialization writes the serial name as the class discriminator
     * when a type is encoded polymorphically.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("reflection", this, 4).apply {
        addElement("id", false)
        addElement("isCompleted", false)
        addElement("content", false)
        addElement("note", false)
    }

    override fun serialize(encoder: Encoder, value: LessonApiModel.ReflectionActivityApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        LessonApiModel.ReflectionActivityApiModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LessonApiModel.ReflectionActivityApiModel {
        val output = decoder.beginStructure(descriptor)
        var id: String? = null
        // This stays false if the loop path never receives index 1. Only bit 2 of the mask
        // distinguishes that case from a real false.
        var isCompleted = false
        var content: String? = null
        var note: LessonApiModel.ReflectionActivityApiModel.NoteApiModel? = null
        val seenMask: Int
        if(output.decodeSequentially()) {
            id = output.decodeStringElement(descriptor, 0)
            isCompleted = output.decodeBooleanElement(descriptor, 1)
            content = output.decodeStringElement(descriptor, 2)
            note = output.decodeNullableSerializableElement(descriptor, 3, NoteApiModelSerializer, null)
            // 15 is bits 1, 2, 4 and 8 together, meaning all four elements were read.
            seenMask = 15
        } else {
            var readNext = true
            var mask = 0
            while(readNext) {
                val index = output.decodeElementIndex(descriptor)
                when(index) {
                    -1 -> readNext = false
                    0 -> {
                        id = output.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        isCompleted = output.decodeBooleanElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        content = output.decodeStringElement(descriptor, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        // The current note is passed as the previous value, so a repeated note key
                        // hands the earlier object to NoteApiModelSerializer. A null in the input
                        // sets note to null but still sets bit 8.
                        note = output.decodeNullableSerializableElement(descriptor, 3, NoteApiModelSerializer, note)
                        mask = mask or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            seenMask = mask
        }
        output.endStructure(descriptor)
        return LessonApiModel.ReflectionActivityApiModel(seenMask, id, isCompleted, content, note, null)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), Boolean.serializer(), String.serializer(), NoteApiModelSerializer.nullable)
    }
}
