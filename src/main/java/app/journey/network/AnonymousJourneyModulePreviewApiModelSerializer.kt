/*
 * Converts AnonymousJourneyModulePreviewApiModel to and from a structure with a single element,
 * chapters, whose list items are handled by AnonymousChapterPreviewApiModelSerializer. Encoding
 * writes that one list. Decoding reads it either directly or through an index loop, records it in
 * a one-bit mask, and passes the mask with the list to the model's constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.journey.network

import com.lanrilio.data.network.model.journey.AnonymousChapterPreviewApiModel
import com.lanrilio.data.network.model.journey.AnonymousJourneyModulePreviewApiModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object AnonymousJourneyModulePreviewApiModelSerializer : GeneratedSerializer<AnonymousJourneyModulePreviewApiModel> {
    /**
     * The single element gets index 0, which serialize and both decoding paths use.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.journey.AnonymousJourneyModulePreviewApiModel", this, 1).apply {
        addElement("chapters", false)
    }

    private fun chaptersSerializer(): KSerializer<List<AnonymousChapterPreviewApiModel>> =
        ListSerializer(AnonymousChapterPreviewApiModelSerializer)

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        chaptersSerializer()
    )

    override fun serialize(encoder: Encoder, value: AnonymousJourneyModulePreviewApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeSerializableElement(descriptor, 0, chaptersSerializer(), value.chapters)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AnonymousJourneyModulePreviewApiModel {
        // bitMask0 becomes 1 once chapters is read and stays 0 otherwise; for an empty object the
        // loop meets -1 at once and local0 stays null.
        var bitMask0 = 0
        var local0: List<AnonymousChapterPreviewApiModel>? = null
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        if (input.decodeSequentially()) {
            local0 = input.decodeSerializableElement(descriptor, 0, chaptersSerializer())
            bitMask0 = bitMask0 or 1
        } else {
            var done = false
            while (!done) {
                // Only index 0 is known here; -1 ends the loop and any other index raises
                // UnknownFieldException.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> done = true
                    0 -> {
                        // A repeated chapters key passes the earlier list as previousValue.
                        local0 = input.decodeSerializableElement(descriptor, 0, chaptersSerializer(), previousValue = local0)
                        bitMask0 = bitMask0 or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure closes the structure opened by beginStructure and must follow the last
        // element read.
        input.endStructure(descriptor)
        return AnonymousJourneyModulePreviewApiModel(bitMask0, local0, null)
    }
}
