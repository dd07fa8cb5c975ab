/*
 * Converts HighlightApiModel to and from any kotlinx.serialization format, and hands the nested
 * source, markup and note objects to their own serializers. The descriptor fixes six elements at
 * indexes 0 to 5, and deserialize, childSerializers and the model's `write$Self` all rely on that
 * order. Decoding fills local variables either in one fixed pass or by looping over the indexes
 * the decoder reports. It records which indexes arrived in a bit mask and passes the mask and the
 * values to the model constructor.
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
object HighlightApiModelSerializer : GeneratedSerializer<HighlightApiModel> {
    /**
     * Every element is added with isOptional false. Its position here is the index used in the
     * when branches and in childSerializers, so inserting or reordering one means changing all
     * three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.HighlightApiModel", this, 6).apply {
        addElement("id", false)
        addElement("content", false)
        addElement("startIndexInSource", false)
        addElement("source", false)
        addElement("markup", false)
        addElement("note", false)
    }

    override fun serialize(encoder: Encoder, value: HighlightApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        HighlightApiModel.`write$Self`(value, compositeOutput, descriptor)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): HighlightApiModel {
        val output = decoder.beginStructure(descriptor)
        val sourceSerializer = HighlightApiModel.HighlightSourceApiModel.serializer()
        var id: String? = null
        var content: String? = null
        var startIndexInSource = 0
        var source: HighlightApiModel.HighlightSourceApiModel? = null
        var markup: HighlightApiModel.HighlightMarkupApiModel? = null
        var note: HighlightApiModel.HighlightNoteApiModel? = null
        // One bit per decoded element; the model constructor checks the required ones
        val seenMask: Int
        // This is true only when the format promises every element in descriptor order. All six
        // are then read directly, and the mask is set to 63, which is the six bits 1 through 0x20
        // together.
        if(output.decodeSequentially()) {
            id = output.decodeStringElement(descriptor, 0)
            content = output.decodeStringElement(descriptor, 1)
            startIndexInSource = output.decodeIntElement(descriptor, 2)
            source = output.decodeNullableSerializableElement(descriptor, 3, sourceSerializer, null)
            markup = output.decodeSerializableElement(descriptor, 4, HighlightMarkupApiModelSerializer, null)
            note = output.decodeNullableSerializableElement(descriptor, 5, HighlightNoteApiModelSerializer, null)
            seenMask = 63
        } else {
            var readNext = true
            var mask = 0
            while(readNext) {
                // The decoder returns -1 when the object ends. Any index outside 0..5, including
                // the negative code for an unrecognised name, reaches the else branch and throws.
                val index = output.decodeElementIndex(descriptor)
                when(index) {
                    -1 -> readNext = false
                    0 -> {
                        id = output.decodeStringElement(descriptor, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        content = output.decodeStringElement(descriptor, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        startIndexInSource = output.decodeIntElement(descriptor, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        // The value already held is passed as the previous value, so a repeated
                        // key hands the earlier result to the child serializer. For strings and
                        // ints, a repeat simply overwrites the earlier value.
                        source = output.decodeNullableSerializableElement(descriptor, 3, sourceSerializer, source)
                        mask = mask or 8
                    }
                    4 -> {
                        markup = output.decodeSerializableElement(descriptor, 4, HighlightMarkupApiModelSerializer, markup)
                        mask = mask or 0x10
                    }
                    5 -> {
                        note = output.decodeNullableSerializableElement(descriptor, 5, HighlightNoteApiModelSerializer, note)
                        mask = mask or 0x20
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Example: input carrying only id and markup gives 1 or 0x10 = 17. The bits for
            // content, startIndexInSource, source and note stay zero, and startIndexInSource keeps
            // its starting 0.
            seenMask = mask
        }
        output.endStructure(descriptor)
        return HighlightApiModel(seenMask, id, content, startIndexInSource, source, markup, note, null)
    }

    /**
     * The entries are listed in element order. The descriptor built with this object takes its
     * element descriptors from this array, which marks source and note nullable but not markup.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val sourceSerializer = HighlightApiModel.HighlightSourceApiModel.serializer()
        val noteSerializer = HighlightNoteApiModelSerializer
        return arrayOf(String.serializer(), String.serializer(), Int.serializer(), sourceSerializer.nullable, HighlightMarkupApiModelSerializer, noteSerializer.nullable)
    }
}
