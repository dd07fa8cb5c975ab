/*
 * Encodes a Thumbnail as a three-element structure: a url string at index 0, then width and height
 * ints at 1 and 2. The addElement order in the descriptor defines those indices, and
 * childSerializers, deserialize and serialize all depend on that same order. Decoding either reads
 * the three elements straight through or loops over the indices the format reports. Each element
 * it reads sets a bit in a mask, which is checked before the Thumbnail is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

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

/**
 * Serializer for [Thumbnail].
 */
internal object ThumbnailSerializer : GeneratedSerializer<Thumbnail> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.lanrilio.domain.model.Verse.Thumbnail",
        generatedSerializer = this,
        elementsCount = 3,
    ).apply {
        addElement("url", false)
        addElement("width", false)
        addElement("height", false)
    }

    /**
     * Must list one serializer per descriptor element in index order: String, then Int, Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        IntSerializer,
        IntSerializer,
    )

    override fun deserialize(decoder: Decoder): Thumbnail {
        val descriptor = descriptor
        var seen = 0
        var url: String? = null
        // The zero starts are placeholders only; a missing width or height makes the mask check
        // throw before they reach the Thumbnail.
        var width = 0
        var height = 0
        decoder.beginStructure(descriptor).apply {
            if (decodeSequentially()) {
                url = decodeStringElement(descriptor, 0)
                width = decodeIntElement(descriptor, 1)
                height = decodeIntElement(descriptor, 2)
                seen = 7
            } else {
                var run = true
                while (run) {
                    // Elements may arrive in any order here; any index other than 0 to 2 or
                    // DECODE_DONE throws UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> run = false
                        0 -> {
                            url = decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            width = decodeIntElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            height = decodeIntElement(descriptor, 2)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }.endStructure(descriptor)
        // Every element is required.
        if ((seen and 7) != 7) {
            // Bits are url 1, width 2 and height 4, so url and height without width give 5 and
            // fail the check against 7.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return Thumbnail(url!!, width, height)
    }

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.url)
            encodeIntElement(descriptor, 1, value.width)
            encodeIntElement(descriptor, 2, value.height)
        }.endStructure(descriptor)
    }
}
