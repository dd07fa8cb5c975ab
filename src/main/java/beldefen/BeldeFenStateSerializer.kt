/*
 * Converts BeldeFenState to and from any kotlinx.serialization format through an eight-element
 * descriptor. deserialize reads elements either in fixed order or by index until the decoder
 * reports the end, and records each element it sees as one bit in a mask. That mask goes to the
 * BeldeFenState constructor together with the decoded values, and unseen elements arrive there as
 * null or 0. serialize leaves out the first four elements when they equal "", 0, an empty list and
 * 0, unless the format asks for defaults, and always writes the last four. The summaries list is
 * handled by BeldeFenState.childSerializers[2] in childSerializers, deserialize and serialize
 * alike.
 */
package beldefen

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object BeldeFenStateSerializer : GeneratedSerializer<BeldeFenState> {
    override val descriptor: SerialDescriptor

    init {
        // Element indexes follow the order of addElement calls, and every decode and encode call
        // below uses these indexes. true marks chapterTitle, chapterIndex, summaries and
        // currentPage as optional, while the four false ones are required.
        val serialDesc = PluginGeneratedSerialDescriptor("com.lanrilio.ui.journey.chapter_summary.BeldeFenState", this, 8)
        serialDesc.addElement("chapterTitle", true)
        serialDesc.addElement("chapterIndex", true)
        serialDesc.addElement("summaries", true)
        serialDesc.addElement("currentPage", true)
        serialDesc.addElement("moduleTitle", false)
        serialDesc.addElement("moduleId", false)
        serialDesc.addElement("chapterId", false)
        serialDesc.addElement("referer", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entry 2 is used, and it is read through .value, so the list serializer comes from
        // BeldeFenState's shared array rather than being built here.
        val serializers = BeldeFenState.childSerializers
        // Position in this array must match the descriptor index: 0 String, 1 Int, 2 summaries
        // list, 3 Int, then four Strings.
        return arrayOf(String.serializer(), Int.serializer(), serializers[2].value, Int.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): BeldeFenState {
        val desc = descriptor
        val beginStructure = decoder.beginStructure(desc)
        val serializers = BeldeFenState.childSerializers
        var summaries = null as List<BeldeFenItem>?
        var chapterTitle = null as String?
        var referer = null as String?
        var chapterId = null as String?
        var moduleTitle = null as String?
        var moduleId = null as String?
        var currentPage = 0
        var chapterIndex = 0
        var seenFields = 0
        // In sequential mode the decoder supplies all eight elements in index order, so no index
        // loop is needed.
        if (beginStructure.decodeSequentially()) {
            chapterTitle = beginStructure.decodeStringElement(desc, 0)
            chapterIndex = beginStructure.decodeIntElement(desc, 1)
            summaries = beginStructure.decodeSerializableElement(desc, 2, serializers[2].value as DeserializationStrategy<List<BeldeFenItem>>, null)
            currentPage = beginStructure.decodeIntElement(desc, 3)
            moduleTitle = beginStructure.decodeStringElement(desc, 4)
            moduleId = beginStructure.decodeStringElement(desc, 5)
            chapterId = beginStructure.decodeStringElement(desc, 6)
            referer = beginStructure.decodeStringElement(desc, 7)
            // 0xff is 255, bits 0 through 7 set, which marks all eight elements as present.
            seenFields = 0xff
        } else {
            var loopBreak = false
            while (!loopBreak) {
                // decodeElementIndex returns the next index found in the input, or -1 once the
                // structure is exhausted, which ends the loop.
                val element = beginStructure.decodeElementIndex(desc)
                when {
                    // Each branch ORs in the bit 1 shl index. For input holding only chapterTitle
                    // and moduleId the mask becomes 1 or 32 = 33. An index outside 0..7 throws
                    // UnknownFieldException.
                    element != -1 -> when (element) {
                        0 -> {
                            chapterTitle = beginStructure.decodeStringElement(desc, 0)
                            seenFields = seenFields or 1
                        }
                        1 -> {
                            chapterIndex = beginStructure.decodeIntElement(desc, 1)
                            seenFields = seenFields or 2
                        }
                        2 -> {
                            // The previous summaries value is passed as the old value, so a
                            // repeated summaries element goes through the strategy with the
                            // earlier result instead of starting from null.
                            summaries = beginStructure.decodeSerializableElement(desc, 2, serializers[2].value as DeserializationStrategy<List<BeldeFenItem>>, summaries)
                            seenFields = seenFields or 4
                        }
                        3 -> {
                            currentPage = beginStructure.decodeIntElement(desc, 3)
                            seenFields = seenFields or 8
                        }
                        4 -> {
                            moduleTitle = beginStructure.decodeStringElement(desc, 4)
                            seenFields = seenFields or 16
                        }
                        5 -> {
                            moduleId = beginStructure.decodeStringElement(desc, 5)
                            seenFields = seenFields or 32
                        }
                        6 -> {
                            chapterId = beginStructure.decodeStringElement(desc, 6)
                            seenFields = seenFields or 64
                        }
                        7 -> {
                            referer = beginStructure.decodeStringElement(desc, 7)
                            seenFields = seenFields or 128
                        }
                        else -> throw UnknownFieldException(element)
                    }
                    else -> loopBreak = true
                }
            }
        }
        // endStructure is called before the object is built, so the decoder can finish or check
        // the structure first.
        beginStructure.endStructure(desc)
        return BeldeFenState(seenFields, chapterTitle, chapterIndex, summaries, currentPage, moduleTitle, moduleId, chapterId, referer)
    }

    override fun serialize(encoder: Encoder, obj: BeldeFenState) {
        val desc = descriptor
        val endStructure = encoder.beginStructure(desc)
        val serializers = BeldeFenState.childSerializers
        // An element is skipped only when the format does not ask for defaults and the value
        // equals its default. For example, chapterIndex 0 is omitted, while chapterIndex 3 is
        // written.
        if (endStructure.shouldEncodeElementDefault(desc, 0) || obj.chapterTitle != "") {
            endStructure.encodeStringElement(desc, 0, obj.chapterTitle)
        }
        if (endStructure.shouldEncodeElementDefault(desc, 1) || obj.chapterIndex != 0) {
            endStructure.encodeIntElement(desc, 1, obj.chapterIndex)
        }
        if (endStructure.shouldEncodeElementDefault(desc, 2) || obj.summaries != emptyList<BeldeFenItem>()) {
            endStructure.encodeSerializableElement(desc, 2, serializers[2].value as SerializationStrategy<List<BeldeFenItem>>, obj.summaries)
        }
        if (endStructure.shouldEncodeElementDefault(desc, 3) || obj.currentPage != 0) {
            endStructure.encodeIntElement(desc, 3, obj.currentPage)
        }
        // Elements 4 to 7 have no default comparison, so they are written on every call.
        endStructure.encodeStringElement(desc, 4, obj.moduleTitle)
        endStructure.encodeStringElement(desc, 5, obj.moduleId)
        endStructure.encodeStringElement(desc, 6, obj.chapterId)
        endStructure.encodeStringElement(desc, 7, obj.referer)
        endStructure.endStructure(desc)
    }
}
