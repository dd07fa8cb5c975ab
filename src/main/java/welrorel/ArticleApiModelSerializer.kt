/*
 * Reads and writes an ArticleApiModel as a structure of eight elements. Their indices 0 to 7 are
 * fixed by the descriptor built in init, and they must line up with childSerializers and with the
 * index branches in deserialize. Decoding either reads all eight in order or loops over whatever
 * indices the format reports, recording each read in a bit mask; the values and the mask then go
 * to the model's constructor. Encoding hands element writing to the model's own write$Self.
 */
package welrorel

import com.lanrilio.data.articles.network.model.ArticleApiModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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
object ArticleApiModelSerializer : GeneratedSerializer<ArticleApiModel> {
    override val descriptor: SerialDescriptor

    /**
     * Element serializers in descriptor order. Slot 4, the blocks list, comes from the model's own
     * $childSerializers table, read through its value property, rather than a built-in serializer;
     * slots 5 and 7 are wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ArticleApiModel.`$childSerializers`
        return arrayOf(
            /* [0] = */
            String.serializer(),
            /* [1] = */
            String.serializer(),
            /* [2] = */
            Long.serializer(),
            /* [3] = */
            String.serializer(),
            /* [4] = */
            childSerializers[4]!!.value,
            /* [5] = */
            String.serializer().nullable,
            /* [6] = */
            Boolean.serializer(),
            /* [7] = */
            Int.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): ArticleApiModel {
        val descriptor: SerialDescriptor = this.descriptor
        // Every path below reaches endStructure with this same descriptor, only after all elements
        // have been read.
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = ArticleApiModel.`$childSerializers`
        var blocks: List<Any?>?
        var id: String?
        var rating: Int?
        var isRead: Boolean
        var references: String?
        var title: String?
        var seenFields: Int
        var imageUrl: String?
        var durationMs: Long
        // A format that reports sequential decoding supplies every element in index order without
        // keys, so all eight are read one after another and no index loop is needed.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            imageUrl = compositeDecoder.decodeStringElement(descriptor, 1)
            durationMs = compositeDecoder.decodeLongElement(descriptor, 2)
            title = compositeDecoder.decodeStringElement(descriptor, 3)
            blocks = compositeDecoder.decodeSerializableElement(
                descriptor, 4,
                childSerializers[4]!!.value as DeserializationStrategy<List<Any?>>, null
            )
            references = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            isRead = compositeDecoder.decodeBooleanElement(descriptor, 6)
            rating = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), null)
            // 255 is the eight low bits all set, one per element, because every element was read.
            seenFields = 255
        } else {
            // Start values for elements that never appear: the Boolean and Long get false and 0,
            // and the rest get null. Their bits stay clear in seenFields.
            var decoding = true
            isRead = false
            rating = null
            references = null
            title = null
            durationMs = 0L
            seenFields = 0
            blocks = null
            id = null
            imageUrl = null
            while (decoding) {
                // Returns the next element's index in whatever order the input holds it, or -1
                // once the structure is finished, which ends the loop.
                val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                // Any index outside -1 to 7 reaches the else branch and throws
                // UnknownFieldException.
                when (index) {
                    -1 -> decoding = false
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        // Each element sets its own bit, 1 shl index. Input holding only id and
                        // title ends with a mask of 1 or 8 = 9. A repeated key overwrites the
                        // value and sets the same bit again.
                        seenFields = seenFields or 1
                    }

                    1 -> {
                        imageUrl = compositeDecoder.decodeStringElement(descriptor, 1)
                        seenFields = seenFields or 2
                    }

                    2 -> {
                        durationMs = compositeDecoder.decodeLongElement(descriptor, 2)
                        seenFields = seenFields or 4
                    }

                    3 -> {
                        title = compositeDecoder.decodeStringElement(descriptor, 3)
                        seenFields = seenFields or 8
                    }

                    4 -> {
                        // The value read so far is passed as the previous value, so if this key
                        // appears twice the second decode is given the earlier result.
                        blocks = compositeDecoder.decodeSerializableElement(
                            descriptor, 4,
                            childSerializers[4]!!.value as DeserializationStrategy<List<Any?>>, blocks
                        )
                        seenFields = seenFields or 16
                    }

                    5 -> {
                        references = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            String.serializer(),
                            references
                        )
                        seenFields = seenFields or 32
                    }

                    6 -> {
                        isRead = compositeDecoder.decodeBooleanElement(descriptor, 6)
                        seenFields = seenFields or 64
                    }

                    7 -> {
                        rating = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            Int.serializer(),
                            rating
                        )
                        seenFields = seenFields or 128
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask is passed first, ahead of the eight values in descriptor order. blocks is cast
        // to the list type the constructor takes, and the marker argument is null.
        return ArticleApiModel(
            seenFields, id, imageUrl, durationMs, title,
            blocks as List<Nothing>?, references,
            isRead, rating, null as SerializationConstructorMarker?
        )
    }

    override fun serialize(encoder: Encoder, value: ArticleApiModel) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // The model's write$Self writes the elements, and it has to run between beginStructure and
        // endStructure on the same descriptor.
        ArticleApiModel.`write$Self`(
            value,
            compositeEncoder,
            descriptor
        )
        compositeEncoder.endStructure(descriptor)
    }

    init {
        // Built from the serial name, this serializer and an element count of 8, which must match
        // the number of addElement calls below.
        val pluginGeneratedSerialDescriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "com.lanrilio.data.articles.network.model.ArticleApiModel",
                this,
                8
            )
        // Each addElement call takes the next index, so this order defines indices 0 to 7. The
        // false flag marks every element as not optional.
        pluginGeneratedSerialDescriptor.addElement("id", false)
        pluginGeneratedSerialDescriptor.addElement("imageUrl", false)
        pluginGeneratedSerialDescriptor.addElement("durationMs", false)
        pluginGeneratedSerialDescriptor.addElement("title", false)
        pluginGeneratedSerialDescriptor.addElement("blocks", false)
        pluginGeneratedSerialDescriptor.addElement("references", false)
        pluginGeneratedSerialDescriptor.addElement("isRead", false)
        pluginGeneratedSerialDescriptor.addElement("rating", false)
        // descriptor has no initializer where it is declared and gets its value only here, once,
        // while the object is being initialised.
        this.descriptor = pluginGeneratedSerialDescriptor
    }
}
