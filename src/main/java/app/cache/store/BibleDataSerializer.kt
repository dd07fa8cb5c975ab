/*
 * Reads and writes BibleData as a structure with one required element, "verses", a List<Verse>
 * whose serializer comes from the lazy entry at index 0 of BibleData.childSerializers. Decoding
 * takes one of two paths. If the decoder reports sequential mode, it reads element 0 once.
 * Otherwise it loops over element indices until DECODE_DONE and throws on any index other than 0.
 * Both paths pass a seen flag and the decoded list to the BibleData constructor. Encoding always
 * writes the verses element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cache.store

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object BibleDataSerializer : GeneratedSerializer<BibleData> {

    /**
     * The descriptor declares exactly one element, and the false in addElement marks "verses" as
     * not optional, so formats treat a missing key as a required-field case rather than using a
     * default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.repository.BibleData",
        this,
        1
    ).apply {
        addElement("verses", false)
    }

    /**
     * Resolves the lazy list serializer at index 0, the same one that deserialize and serialize
     * cast and use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BibleData.childSerializers[0].value)
    }

    override fun deserialize(decoder: Decoder): BibleData {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = BibleData.childSerializers
        val decodeSequentially = compositeDecoder.decodeSequentially()
        // Starts at 1 because sequential mode always reads element 0, so the field counts as seen.
        var seen = 1
        var verses: List<Verse>? = null
        if (decodeSequentially) {
            verses = compositeDecoder.decodeSerializableElement(
                descriptor,
                0,
                childSerializers[0].value as DeserializationStrategy<List<Verse>>,
                null
            )
        } else {
            var readMore = true
            // Reset to 0 so that input with no "verses" key reaches BibleData with seen 0 and
            // verses still null.
            seen = 0
            while (readMore) {
                val index = compositeDecoder.decodeElementIndex(descriptor)
                if (index != CompositeDecoder.DECODE_DONE) {
                    if (index != 0) {
                        throw UnknownFieldException(index)
                    }
                    // Passes the list decoded so far as the previous value, so a repeated "verses"
                    // key is decoded with the earlier list supplied.
                    verses = compositeDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        childSerializers[0].value as DeserializationStrategy<List<Verse>>,
                        verses
                    )
                    seen = 1
                    continue
                }
                readMore = false
            }
        }
        // Closes the structure opened by beginStructure; formats can reject further reads on this
        // decoder if this call is skipped.
        compositeDecoder.endStructure(descriptor)
        // For example, {"verses":[...]} in the looping path ends with seen 1 and the list, and {}
        // ends with seen 0 and null.
        return BibleData(seen, verses)
    }

    override fun serialize(encoder: Encoder, value: BibleData) {
        val descriptor = this.descriptor
        // Writes verses unconditionally, even when the list is empty, because no
        // shouldEncodeElementDefault check is made.
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(
            descriptor,
            0,
            BibleData.childSerializers[0].value as SerializationStrategy<List<Verse>>,
            value.verses
        )
        compositeEncoder.endStructure(descriptor)
    }
}
