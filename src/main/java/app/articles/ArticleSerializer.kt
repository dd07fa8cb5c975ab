/*
 * Maps Article values to and from kotlinx.serialization formats using a nine-element descriptor
 * whose indices run from id (0) to recommendedArticles (8). deserialize fills local variables,
 * either in fixed order or by index in any order. It tracks which elements appeared in a nine-bit
 * mask and hands the mask with the values to the Article constructor. serialize writes all nine
 * elements in index order. Element 4 holds ArticleBlock values, so its serializer, like the one
 * for element 8, is taken from Article's childSerializers array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.articles

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Generated serializer for the article
@Suppress("SYNTHETIC_PROPERTY_WITHOUT_JAVA_ORIGIN", "EXTERNAL_SERIALIZER_USELESS")
@OptIn(InternalSerializationApi::class)
public object ArticleSerializer : GeneratedSerializer<Article> {
    /**
     * Every element is added as required, including the nullable references and rating, so a null
     * value is distinct from a missing key.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.domain.model.articles.Article", ArticleSerializer, 9).apply {
            addElement("id", false)

            addElement("imageUrl", false)

            addElement("durationMs", false)

            addElement("title", false)

            addElement("blocks", false)

            addElement("references", false)

            addElement("isRead", false)

            addElement("rating", false)

            addElement("recommendedArticles", false)
        }

    /**
     * Order follows descriptor indices: strings for 0, 1 and 3, a long for 2, a boolean for 6, and
     * nullable string and int for 5 and 7. The list serializers for 4 and 8 are held lazily by
     * Article.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer,
            StringSerializer,
            LongSerializer,
            StringSerializer,
            Article.childSerializers[4].value,
            StringSerializer.nullable,
            BooleanSerializer,
            IntSerializer.nullable,
            Article.childSerializers[8].value
    )

    override fun deserialize(decoder: Decoder): Article {
        val descriptor: SerialDescriptor = descriptor

        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        // Bit mask of the elements present in the input
        var seenMask = 0

        var id: String? = null

        var imageUrl: String? = null

        // Primitive locals cannot start as null, so durationMs and isRead begin at 0L and false.
        // Whether they were actually read is known only from the mask.
        var durationMs: Long = 0L

        var title: String? = null

        var blocks: List<ArticleBlock>? = null

        var references: String? = null

        var isRead: Boolean = false

        var rating: Int? = null

        // With element type Nothing, a list held here can contain no elements.
        var recommendedArticles: List<Nothing>? = null

        // Formats that guarantee complete, in-order input take this branch, and every element is
        // read directly by its index.
        if (composite.decodeSequentially()) {
            id = composite.decodeStringElement(descriptor, 0)

            imageUrl = composite.decodeStringElement(descriptor, 1)

            durationMs = composite.decodeLongElement(descriptor, 2)

            title = composite.decodeStringElement(descriptor, 3)

            blocks = composite.decodeSerializableElement(descriptor, 4, Article.childSerializers[4].value as DeserializationStrategy<List<ArticleBlock>>)

            references = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer)

            isRead = composite.decodeBooleanElement(descriptor, 6)

            rating = composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer)

            recommendedArticles = composite.decodeSerializableElement(descriptor, 8, Article.childSerializers[8].value as DeserializationStrategy<List<Nothing>>)

            // 511 is 2^9 - 1, binary 111111111, marking all nine elements present.
            seenMask = 511
        } else {
            var proceed = true
            while (proceed) {
                // Each index n sets bit 1 shl n, so title sets 0x08 and recommendedArticles sets
                // 0x100.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        proceed = false
                    }
                    0 -> {
                        id = composite.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        imageUrl = composite.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        durationMs = composite.decodeLongElement(descriptor, 2)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        title = composite.decodeStringElement(descriptor, 3)
                        seenMask = seenMask or 8
                    }
                    4 -> {
                        // The earlier value is passed in so that a key occurring twice can be
                        // merged with, or replace, the first decoded list.
                        blocks = composite.decodeSerializableElement(descriptor, 4, Article.childSerializers[4].value as DeserializationStrategy<List<ArticleBlock>>, blocks)
                        seenMask = seenMask or 0x10
                    }
                    5 -> {
                        references = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer, references)
                        seenMask = seenMask or 0x20
                    }
                    6 -> {
                        isRead = composite.decodeBooleanElement(descriptor, 6)
                        seenMask = seenMask or 0x40
                    }
                    7 -> {
                        rating = composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer, rating)
                        seenMask = seenMask or 0x80
                    }
                    8 -> {
                        recommendedArticles = composite.decodeSerializableElement(descriptor, 8, Article.childSerializers[8].value as DeserializationStrategy<List<Nothing>>, recommendedArticles)
                        seenMask = seenMask or 0x100
                    }
                    else -> {
                        // Any index past 8 aborts decoding with UnknownFieldException.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        composite.endStructure(descriptor)
        // Input with every key except rating reaches here with mask 511 - 0x80 = 383, which lets
        // the constructor see that element 7 never arrived.
        return Article(
            seenMask,
            id,
            imageUrl,
            durationMs,
            title,
            blocks,
            references,
            isRead,
            rating,
            recommendedArticles
        )
    }

    override fun serialize(encoder: Encoder, `value`: Article) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.id)
        composite.encodeStringElement(descriptor, 1, value.imageUrl)
        composite.encodeLongElement(descriptor, 2, value.durationMs)
        composite.encodeStringElement(descriptor, 3, value.title)
        composite.encodeSerializableElement(descriptor, 4, Article.childSerializers[4].value as SerializationStrategy<List<ArticleBlock>>, value.blocks)
        // Nullable elements are encoded unconditionally here, unlike reference in
        // ArticleBlockSerializer, so a null references or rating is written out rather than
        // dropped.
        composite.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.references)
        composite.encodeBooleanElement(descriptor, 6, value.isRead)
        composite.encodeNullableSerializableElement(descriptor, 7, IntSerializer, value.rating)
        // Element 8 is written through the same childSerializers entry used for decoding it. In
        // sequential mode the decoder expects this exact index order.
        composite.encodeSerializableElement(descriptor, 8, Article.childSerializers[8].value as SerializationStrategy<List<*>>, value.recommendedArticles)
        composite.endStructure(descriptor)
    }
}
