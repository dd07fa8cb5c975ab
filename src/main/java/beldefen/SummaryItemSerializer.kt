/*
 * Converts BeldeFenItem to and from kotlinx.serialization formats using a four-element descriptor:
 * dayTitle, dayIndex, content and verseContent. Every element is required and is always written,
 * with verseContent going through __VerseContentSerializer. deserialize follows the same pattern
 * as the state serializer: either a fixed-order read or an index loop that builds a presence
 * bitmask. It passes that mask with the values to the BeldeFenItem constructor.
 */
package beldefen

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
object SummaryItemSerializer : GeneratedSerializer<BeldeFenItem> {
    override val descriptor: SerialDescriptor

    init {
        // All four elements are added with false, so none is optional. Their order sets indexes 0
        // to 3.
        val serialDesc = PluginGeneratedSerialDescriptor("com.lanrilio.ui.journey.chapter_summary.BeldeFenState.SummaryItem", this, 4)
        serialDesc.addElement("dayTitle", false)
        serialDesc.addElement("dayIndex", false)
        serialDesc.addElement("content", false)
        serialDesc.addElement("verseContent", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Array positions must match the descriptor indexes, and index 3 uses the nested verse
        // serializer.
        return arrayOf(String.serializer(), Int.serializer(), String.serializer(), __VerseContentSerializer)
    }

    override fun deserialize(decoder: Decoder): BeldeFenItem {
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)
        var dayTitle = null as String?
        var seenFields = 0
        var loopBreak = false
        var verseContent = null as VerseContent?
        var content = null as String?
        var dayIndex = 0
        // Sequential mode reads all four elements in index order without asking for indexes.
        if (beginStructure.decodeSequentially()) {
            dayTitle = beginStructure.decodeStringElement(desc, 0)
            dayIndex = beginStructure.decodeIntElement(desc, 1)
            content = beginStructure.decodeStringElement(desc, 2)
            verseContent = beginStructure.decodeSerializableElement<VerseContent>(desc, 3, __VerseContentSerializer, null as VerseContent?)
            // 0xf is 15, bits 0 to 3, one for each element.
            seenFields = 0xf
        } else {
            while (!loopBreak) {
                val element = beginStructure.decodeElementIndex(desc)
                when {
                    // Each branch ORs in 1 shl index. Input holding only dayTitle and content
                    // yields 1 or 4 = 5. Any index above 3 throws UnknownFieldException.
                    element != -1 -> when (element) {
                        0 -> {
                            dayTitle = beginStructure.decodeStringElement(desc, 0)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            dayIndex = beginStructure.decodeIntElement(desc, 1)
                            seenFields = seenFields or 2
                        }
                        2 -> {
                            content = beginStructure.decodeStringElement(desc, 2)
                            seenFields = seenFields or 4
                        }
                        3 -> {
                            // The earlier verseContent is passed as the old value, so a repeated
                            // element is decoded with the previous result available.
                            verseContent = beginStructure.decodeSerializableElement<VerseContent>(desc, 3, __VerseContentSerializer, verseContent)
                            seenFields = seenFields or 8
                        }
                        else -> throw UnknownFieldException(element)
                    }
                    else -> loopBreak = true
                }
            }
        }
        beginStructure.endStructure(desc)
        // Fields absent from the input reach the constructor as null or 0, and the mask records
        // which ones were read.
        return BeldeFenItem(seenFields, dayTitle, dayIndex, content, verseContent)
    }

    override fun serialize(encoder: Encoder, obj: BeldeFenItem) {
        val desc = descriptor
        val endStructure = encoder.beginStructure(desc)
        // No shouldEncodeElementDefault check is made here, so all four elements are written on
        // every call.
        endStructure.encodeStringElement(desc, 0, obj.dayTitle)
        endStructure.encodeIntElement(desc, 1, obj.dayIndex)
        endStructure.encodeStringElement(desc, 2, obj.content)
        endStructure.encodeSerializableElement<VerseContent>(desc, 3, __VerseContentSerializer, obj.verseContent)
        endStructure.endStructure(desc)
    }
}
