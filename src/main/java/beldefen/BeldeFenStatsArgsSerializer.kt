/*
 * A hand-written kotlinx.serialization serializer for BeldeFenStatsArgs that reads and writes its
 * five properties as one structure, using element indices 0 to 4 in declaration order. The
 * descriptor, childSerializers, deserialize and serialize must all agree on that index order.
 * Reordering one without the others would put values into the wrong properties. While decoding, it
 * records which elements arrived in a bit mask and rejects input that lacks any of them, since no
 * property has a default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package beldefen

import app.content.BeldeFen
import app.content.BeldeFenSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object BeldeFenStatsArgsSerializer : GeneratedSerializer<BeldeFenStatsArgs> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsScreen.Args", this, 5).apply {
        addElement("moduleId", false)
        addElement("moduleTitle", false)
        addElement("referer", false)
        addElement("chapterId", false)
        addElement("beldeFen", false)
    }

    /**
     * Listed by element index: the four strings share StringSerializer, and only beldeFen needs
     * its own serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        BeldeFenSerializer
    )

    override fun deserialize(decoder: Decoder): BeldeFenStatsArgs {
        var moduleId: String? = null
        var moduleTitle: String? = null
        var referer: String? = null
        var chapterId: String? = null
        var beldeFen: BeldeFen? = null
        // Bit i is set when element i is read: moduleId 1, moduleTitle 2, referer 4, chapterId 8,
        // beldeFen 16. All five together give 31.
        var seen = 0
        val structDesc = descriptor
        val structInput = decoder.beginStructure(structDesc)
        // A format that promises elements in declaration order lets each one be read directly,
        // after which the mask is set to 31 in one step.
        if (structInput.decodeSequentially()) {
            moduleId = structInput.decodeStringElement(structDesc, 0)
            moduleTitle = structInput.decodeStringElement(structDesc, 1)
            referer = structInput.decodeStringElement(structDesc, 2)
            chapterId = structInput.decodeStringElement(structDesc, 3)
            beldeFen = structInput.decodeSerializableElement(structDesc, 4, BeldeFenSerializer, null) as BeldeFen?
            seen = 31
        } else {
            var loop = true
            while (loop) {
                // Indices may arrive in any order. -1 signals the end of the structure, and any
                // index outside 0 to 4 throws UnknownFieldException.
                val subIdx = structInput.decodeElementIndex(structDesc)
                when (subIdx) {
                    -1 -> loop = false
                    0 -> {
                        moduleId = structInput.decodeStringElement(structDesc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        moduleTitle = structInput.decodeStringElement(structDesc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        referer = structInput.decodeStringElement(structDesc, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        chapterId = structInput.decodeStringElement(structDesc, 3)
                        seen = seen or 8
                    }
                    4 -> {
                        // Passing the earlier beldeFen lets a repeated element be merged with the
                        // value read before it.
                        beldeFen = (structInput.decodeSerializableElement(structDesc, 4, BeldeFenSerializer, beldeFen) as BeldeFen?)
                        seen = seen or 0x10
                    }
                    else -> throw UnknownFieldException(subIdx)
                }
            }
        }
        // The structure is closed before the missing-field check, so the decoder finishes the
        // structure even when the result is then rejected.
        structInput.endStructure(structDesc)
        // All five fields are required.
        if ((seen and 31) != 31) {
            // For example, input without chapterId leaves seen at 23 (1+2+4+16), so bit 8 is
            // absent and this throws with the missing field named from the descriptor.
            throwMissingFieldException(seen, 31, structDesc)
        }
        // Each string local is assigned whenever its bit is set, so their !! assertions follow
        // from the mask check above.
        return BeldeFenStatsArgs(moduleId!!, moduleTitle!!, referer!!, chapterId!!, beldeFen!!)
    }

    /**
     * Writes all five elements unconditionally, in the same index order that deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: BeldeFenStatsArgs) {
        val structDesc = descriptor
        val structOutput = encoder.beginStructure(structDesc)
        structOutput.encodeStringElement(structDesc, 0, value.moduleId)
        structOutput.encodeStringElement(structDesc, 1, value.moduleTitle)
        structOutput.encodeStringElement(structDesc, 2, value.referer)
        structOutput.encodeStringElement(structDesc, 3, value.chapterId)
        structOutput.encodeSerializableElement(structDesc, 4, BeldeFenSerializer, value.beldeFen)
        structOutput.endStructure(structDesc)
    }
}
