/*
 * Converts AnonymousLessonPreviewApiModel to and from a four-element structure made of three
 * strings (id, title and imageUrl) and an int (orderId). AnonymousChapterPreviewApiModelSerializer
 * wraps it in a ListSerializer as the item serializer for a chapter's lessons. The descriptor
 * fixes indices 0 to 3, and childSerializers, serialize and deserialize all follow them in the
 * same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.journey.network

import com.lanrilio.data.network.model.journey.AnonymousLessonPreviewApiModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object AnonymousLessonPreviewApiModelSerializer : GeneratedSerializer<AnonymousLessonPreviewApiModel> {
    /**
     * Indices follow the addElement order: id 0, title 1, imageUrl 2, orderId 3; none is marked
     * optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.journey.AnonymousLessonPreviewApiModel", this, 4).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("imageUrl", false)
        addElement("orderId", false)
    }

    /**
     * Entry i is the serializer for element i, so this array must stay aligned with the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        IntSerializer
    )

    /**
     * Elements are written in index order, each by its primitive encode call, between
     * beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: AnonymousLessonPreviewApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.id)
        compositeOutput.encodeStringElement(descriptor, 1, value.title)
        compositeOutput.encodeStringElement(descriptor, 2, value.imageUrl)
        compositeOutput.encodeIntElement(descriptor, 3, value.orderId)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AnonymousLessonPreviewApiModel {
        // Each decoded element sets its own bit, so reading all four yields 15, while input
        // lacking imageUrl yields 11 with local2 left null.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: Int = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode reads all four elements in index order with no index lookup.
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            local1 = input.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            local2 = input.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
            local3 = input.decodeIntElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
        } else {
            var done = false
            while (!done) {
                // Otherwise elements come by index in any order; -1 ends the loop, a repeated
                // index overwrites the earlier value, and an unknown index raises
                // UnknownFieldException.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> done = true
                    0 -> {
                        local0 = input.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        local1 = input.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {
                        local2 = input.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {
                        local3 = input.decodeIntElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        return AnonymousLessonPreviewApiModel(bitMask0, local0, local1, local2, local3, null)
    }
}
