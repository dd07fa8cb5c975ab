/*
 * Converts AnonymousChapterPreviewApiModel to and from a four-element structure: id and title as
 * strings, lessons as a list, and lessonsCount as an int. Each lesson in the list is handled by
 * AnonymousLessonPreviewApiModelSerializer through ListSerializer. This object in turn serves as
 * the item serializer for chapter lists in AnonymousJourneyModulePreviewApiModelSerializer. The
 * descriptor fixes element indices 0 to 3, and childSerializers, serialize and deserialize all
 * share them, so adding or reordering a field means changing all four places together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.journey.network

import com.lanrilio.data.network.model.journey.AnonymousChapterPreviewApiModel
import com.lanrilio.data.network.model.journey.AnonymousLessonPreviewApiModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object AnonymousChapterPreviewApiModelSerializer : GeneratedSerializer<AnonymousChapterPreviewApiModel> {
    /**
     * Element order here sets the indices 0 to 3; the count argument 4 must equal the number of
     * addElement calls, and false marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.journey.AnonymousChapterPreviewApiModel", this, 4).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("lessons", false)
        addElement("lessonsCount", false)
    }

    /**
     * Builds a fresh list serializer on every call, passing each list item to the lesson
     * serializer.
     */
    private fun lessonsSerializer(): KSerializer<List<AnonymousLessonPreviewApiModel>> =
        ListSerializer(AnonymousLessonPreviewApiModelSerializer)

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        lessonsSerializer(),
        IntSerializer
    )

    override fun serialize(encoder: Encoder, value: AnonymousChapterPreviewApiModel) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.id)
        compositeOutput.encodeStringElement(descriptor, 1, value.title)
        compositeOutput.encodeSerializableElement(descriptor, 2, lessonsSerializer(), value.lessons)
        compositeOutput.encodeIntElement(descriptor, 3, value.lessonsCount)
        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AnonymousChapterPreviewApiModel {
        // Bit i of bitMask0 is set once element i has been read, so a full read gives 15 and input
        // lacking lessonsCount gives 7; local3 starts at 0, so only the mask tells a missing count
        // from a real zero.
        var bitMask0 = 0
        var local0: String? = null
        var local1: String? = null
        var local2: List<AnonymousLessonPreviewApiModel>? = null
        var local3: Int = 0
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        // When the decoder reports sequential decoding, all four elements are read in index order
        // without asking for indices.
        if (input.decodeSequentially()) {
            local0 = input.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            local1 = input.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            local2 = input.decodeSerializableElement(descriptor, 2, lessonsSerializer())
            bitMask0 = bitMask0 or 4
            local3 = input.decodeIntElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
        } else {
            var done = false
            while (!done) {
                // Indices may arrive in any order; -1 ends the loop, and an index outside 0 to 3
                // raises UnknownFieldException.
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
                        // previousValue hands any list already read to the decoder when lessons
                        // appears again.
                        local2 = input.decodeSerializableElement(descriptor, 2, lessonsSerializer(), previousValue = local2)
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
        return AnonymousChapterPreviewApiModel(bitMask0, local0, local1, local2, local3, null)
    }
}
