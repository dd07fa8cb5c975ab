/*
 * Converts Verse objects to and from a six-element structure of four strings, a boolean and a list
 * of Thumbnail. The descriptor fixes each element's name and index, and childSerializers lists the
 * matching element serializers in that same order. Both deserialize and serialize address elements
 * only by these indices. Decoding fills local variables and sets one bitmask bit per element read,
 * and a Verse is built only once all six bits are set.
 */
package app.content.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The opt-in is required because GeneratedSerializer, PluginGeneratedSerialDescriptor and
 * throwMissingFieldException are internal serialization API.
 */
@OptIn(InternalSerializationApi::class)
object VerseSerializer : GeneratedSerializer<Verse> {
    /**
     * Order matches the descriptor; thumbnails are read as a list of Thumbnail.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(),
        ListSerializer(Thumbnail.serializer())
    )

    override fun deserialize(decoder: Decoder): Verse {
        // Bit i is set once element i has been read, from 0x1 for id up to 0x20 for thumbnails.
        var bitMask0 = 0
        var id: String? = null
        var content: String? = null
        var reference: String? = null
        var imageUrl: String? = null
        // isSeen starts as false, but the bitmask check still rejects input that omits it.
        var isSeen: Boolean = false
        var thumbnails: List<Thumbnail>? = null

        decoder.decodeStructure(descriptor) {
            // Formats that guarantee every element arrives in descriptor order return true here,
            // so indices are not read and all six elements are decoded in a row.
            if (decodeSequentially()) { // sequential decoding protocol
                id = decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or 0x1
                content = decodeStringElement(descriptor, 1)
                bitMask0 = bitMask0 or 0x2
                reference = decodeStringElement(descriptor, 2)
                bitMask0 = bitMask0 or 0x4
                imageUrl = decodeStringElement(descriptor, 3)
                bitMask0 = bitMask0 or 0x8
                isSeen = decodeBooleanElement(descriptor, 4)
                bitMask0 = bitMask0 or 0x10
                thumbnails = decodeSerializableElement(descriptor, 5, ListSerializer(Thumbnail.serializer()), thumbnails)
                bitMask0 = bitMask0 or 0x20
            } else {
                // Elements may arrive in any order. A repeated index overwrites the earlier value,
                // and an index outside 0 to 5 throws.
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            id = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 0x1
                        }
                        1 -> {
                            content = decodeStringElement(descriptor, 1)
                            bitMask0 = bitMask0 or 0x2
                        }
                        2 -> {
                            reference = decodeStringElement(descriptor, 2)
                            bitMask0 = bitMask0 or 0x4
                        }
                        3 -> {
                            imageUrl = decodeStringElement(descriptor, 3)
                            bitMask0 = bitMask0 or 0x8
                        }
                        4 -> {
                            isSeen = decodeBooleanElement(descriptor, 4)
                            bitMask0 = bitMask0 or 0x10
                        }
                        5 -> {
                            thumbnails = decodeSerializableElement(descriptor, 5, ListSerializer(Thumbnail.serializer()), thumbnails)
                            bitMask0 = bitMask0 or 0x20
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // All six fields are required
        if (bitMask0 and 0x3f != 0x3f) {
            // The mask is compared against 0x3f to report each element whose bit is clear. For
            // example, reading only id and content gives 0x3, so the other four are reported
            // missing.
            throwMissingFieldException(bitMask0, 0x3f, descriptor)
        }

        // The non-null assertions hold because every bit being set means every variable was
        // assigned a decoded, non-null value.
        return Verse(
            id!!, content!!, reference!!, imageUrl!!, isSeen, thumbnails!!
        )
    }

    /**
     * All six elements are always written in index order, since none of them is optional.
     */
    override fun serialize(encoder: Encoder, value: Verse) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.content)
            encodeStringElement(descriptor, 2, value.reference)
            encodeStringElement(descriptor, 3, value.imageUrl)
            encodeBooleanElement(descriptor, 4, value.isSeen)
            encodeSerializableElement(descriptor, 5, ListSerializer(Thumbnail.serializer()), value.thumbnails)
        }
    }

    /**
     * Every element is added with optional set to false, so each one must be present when
     * decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.domain.model.Verse", this, 6).apply {
        addElement("id", false)
        addElement("content", false)
        addElement("reference", false)
        addElement("imageUrl", false)
        addElement("isSeen", false)
        addElement("thumbnails", false)
    }
}
