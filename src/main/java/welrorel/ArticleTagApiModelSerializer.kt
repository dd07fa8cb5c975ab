/*
 * Reads and writes an ArticleTagApiModel as a two-element structure, with id at index 0 and title
 * at index 1, both strings. Decoding fills the two values and a bit mask recording which ones were
 * read, either in one sequential pass or by looping over the indices the format reports. It then
 * passes the mask and values to the model's constructor. Encoding defers to the model's
 * write$Self, wrapped in begin and end structure calls.
 */
package welrorel

import com.lanrilio.data.articles.network.model.ArticleTagApiModel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker

@OptIn(InternalSerializationApi::class)
object ArticleTagApiModelSerializer : GeneratedSerializer<ArticleTagApiModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.articles.network.model.ArticleTagApiModel", this, 2
    ).apply {
        // The order fixes the indices: id is 0 and title is 1, and both are marked as not
        // optional.
        addElement("id", false)
        addElement("title", false)
    }

    override fun serialize(encoder: Encoder, value: ArticleTagApiModel) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        ArticleTagApiModel.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * One string serializer per element, in descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(String.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): ArticleTagApiModel {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        var seenFields = 0
        var id: String? = null
        var title: String? = null
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            title = compositeDecoder.decodeStringElement(descriptor, 1)
            // 3 sets both bits, 1 for id and 2 for title, because sequential decoding reads both
            // elements.
            seenFields = 3
        } else {
            // Bits gather here and are copied to seenFields after the loop. Input with only a
            // title ends at 2; a repeated id just sets bit 1 again.
            var decodedFields = 0
            while (decoding) {
                val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                if (index == -1) {
                    decoding = false
                } else if (index == 0) {
                    id = compositeDecoder.decodeStringElement(descriptor, 0)
                    decodedFields = decodedFields or 1
                } else {
                    // Any index other than -1, 0 or 1 throws UnknownFieldException.
                    if (index != 1) {
                        throw UnknownFieldException(index)
                    }
                    title = compositeDecoder.decodeStringElement(descriptor, 1)
                    decodedFields = decodedFields or 2
                }
            }
            seenFields = decodedFields
        }
        compositeDecoder.endStructure(descriptor)
        // A missing id or title stays null, with its bit clear in the mask passed first.
        return ArticleTagApiModel(
            seenFields,
            id,
            title,
            null as SerializationConstructorMarker?
        )
    }
}
