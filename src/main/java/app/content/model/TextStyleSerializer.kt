/*
 * Reads and writes a TextStyle as three elements, style, startIndex and endIndex, in the layout a
 * plugin-generated serializer would use. Decoding accepts the elements either sequentially or by
 * index in any order, records each one found in a bitmask, and then requires all three before
 * building the TextStyle from the values. Encoding writes the three in descriptor order.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content.model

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
import kotlinx.serialization.internal.throwMissingFieldException

// Same shape as a plugin-generated serializer, so it relies on the library's internal descriptor
// and primitive serializers.
object TextStyleSerializer : GeneratedSerializer<TextStyle> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.domain.model.Lesson.ScriptureActivity.TextBlock.TextStyle", this, 3).apply {
            addElement("style", false)
            addElement("startIndex", false)
            addElement("endIndex", false)
        }

    /**
     * Order matches the descriptor: one string serializer, then an integer serializer for each
     * index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): TextStyle {
        val c = decoder.beginStructure(descriptor)
        var bitmask0 = 0
        var style: String? = null
        // The integers start at 0 only so they hold a value before decoding; the presence check
        // below rejects input that leaves either one unset.
        var startIndex = 0
        var endIndex = 0
        if (c.decodeSequentially()) { // this structure is encoded sequentially
            style = c.decodeStringElement(descriptor, 0)
            bitmask0 = bitmask0 or 0x00000001
            startIndex = c.decodeIntElement(descriptor, 1)
            bitmask0 = bitmask0 or 0x00000002
            endIndex = c.decodeIntElement(descriptor, 2)
            bitmask0 = bitmask0 or 0x00000004
        } else {
            // Elements may arrive in any order; each decoded index sets its bit (0x1, 0x2, 0x4),
            // and an index beyond 2 raises UnknownFieldException.
            cc@ while (true) {
                when (val i = c.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@cc
                    0 -> {
                        style = c.decodeStringElement(descriptor, 0)
                        bitmask0 = bitmask0 or 0x00000001
                    }

                    1 -> {
                        startIndex = c.decodeIntElement(descriptor, 1)
                        bitmask0 = bitmask0 or 0x00000002
                    }

                    2 -> {
                        endIndex = c.decodeIntElement(descriptor, 2)
                        bitmask0 = bitmask0 or 0x00000004
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        c.endStructure(descriptor)
        // All three bits must be set: for input holding only style and startIndex the mask is 0x3,
        // which differs from 0x7, so the call throws for the missing endIndex.
        if ((bitmask0 and 0x00000007) != 0x00000007) throwMissingFieldException(bitmask0, 0x00000007, descriptor)
        // Once the check has passed, bit 0x1 means style was assigned a decoded string, which the
        // non-null assertion relies on.
        return TextStyle(
            style!!, startIndex, endIndex,
        )
    }

    override fun serialize(encoder: Encoder, value: TextStyle) {
        val c = encoder.beginStructure(descriptor)
        c.encodeStringElement(descriptor, 0, value.style)
        c.encodeIntElement(descriptor, 1, value.startIndex)
        c.encodeIntElement(descriptor, 2, value.endIndex)
        c.endStructure(descriptor)
    }
}
