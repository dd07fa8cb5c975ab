/*
 * Converts ArticleBlock values to and from kotlinx.serialization formats through a four-element
 * descriptor: type, content, formating and an optional reference. serialize writes the elements in
 * index order. deserialize either reads them in that same order or accepts them by index in any
 * order, recording each one it sees in a bit mask. The descriptor, childSerializers and both
 * directions must agree on these indices, so adding or reordering a field means changing all of
 * them together.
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

// Generated serializer for the content block
@Suppress("SYNTHETIC_PROPERTY_WITHOUT_JAVA_ORIGIN", "EXTERNAL_SERIALIZER_USELESS")
@OptIn(InternalSerializationApi::class)
public object ArticleBlockSerializer : GeneratedSerializer<ArticleBlock> {
    /**
     * The second argument of addElement marks an element optional. Only reference (index 3) may be
     * absent from input; the other three are required. The element name formating is the key used
     * in encoded data, so renaming it changes the encoded form.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.domain.model.articles.Article.ArticleBlock", ArticleBlockSerializer, 4).apply {
            addElement("type", false)

            addElement("content", false)

            addElement("formating", false)

            addElement("reference", true)
        }

    /**
     * Serializers for elements 0 and 2 come from ArticleBlock's own childSerializers array, read
     * through .value. Slots 1 and 3 use the plain and the nullable string serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ArticleBlock.childSerializers[0].value,
            StringSerializer,
            ArticleBlock.childSerializers[2].value,
            StringSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): ArticleBlock {
        val descriptor: SerialDescriptor = descriptor

        val composite: CompositeDecoder = decoder.beginStructure(descriptor)

        // Bit mask of the elements present in the input
        var seenMask = 0

        var type: BlockContent? = null

        var content: String? = null

        var formatting: List<Formatting>? = null

        var reference: String? = null

        // decodeSequentially is true only for formats that promise every element in descriptor
        // order, so the four reads below skip index lookups and all bits are marked present at
        // once.
        if (composite.decodeSequentially()) {
            type = composite.decodeSerializableElement(descriptor, 0, ArticleBlock.childSerializers[0].value as DeserializationStrategy<BlockContent>)

            content = composite.decodeStringElement(descriptor, 1)

            formatting = composite.decodeSerializableElement(descriptor, 2, ArticleBlock.childSerializers[2].value as DeserializationStrategy<List<Formatting>>)

            reference = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer)

            // 15 is binary 1111, one bit for each of the four elements.
            seenMask = 15
        } else {
            var proceed = true
            while (proceed) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> {
                        proceed = false
                    }
                    0 -> {
                        // Passing the previous value lets a repeated key be merged with, or
                        // replace, what an earlier occurrence decoded.
                        type = composite.decodeSerializableElement(descriptor, 0, ArticleBlock.childSerializers[0].value as DeserializationStrategy<BlockContent>, type)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        content = composite.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    2 -> {
                        formatting = composite.decodeSerializableElement(descriptor, 2, ArticleBlock.childSerializers[2].value as DeserializationStrategy<List<Formatting>>, formatting)
                        seenMask = seenMask or 4
                    }
                    3 -> {
                        reference = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, reference)
                        seenMask = seenMask or 8
                    }
                    else -> {
                        // An index outside 0..3 raises UnknownFieldException instead of being
                        // skipped.
                        throw UnknownFieldException(index)
                    }
                }
            }
        }
        // endStructure must follow the last read so the decoder can finish the enclosing object.
        composite.endStructure(descriptor)
        // The mask tells the constructor which fields arrived. Input carrying only type and
        // content yields mask 3 (bits 1 and 2), with formatting and reference still null.
        return ArticleBlock(
            seenMask,
            type,
            content,
            formatting,
            reference
        )
    }

    override fun serialize(encoder: Encoder, `value`: ArticleBlock) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val `serialDesc`: SerialDescriptor = descriptor
        val `output`: CompositeEncoder = composite
        val `obj`: ArticleBlock = value
        val typeSerializer: SerializationStrategy<BlockContent> = ArticleBlock.childSerializers[0].value as SerializationStrategy<BlockContent>
        output.encodeSerializableElement(`serialDesc`, 0, typeSerializer, `obj`.type)
        output.encodeStringElement(`serialDesc`, 1, `obj`.content)
        output.encodeSerializableElement(`serialDesc`, 2, ArticleBlock.childSerializers[2].value as SerializationStrategy<List<Formatting>>, `obj`.formating)
        // reference is written only when the format asks for defaults or the value is non-null, so
        // otherwise a null reference is left out of the output.
        if (output.shouldEncodeElementDefault(`serialDesc`, 3) || `obj`.reference != null) {
            output.encodeNullableSerializableElement(`serialDesc`, 3, StringSerializer, `obj`.reference)
        }
        composite.endStructure(descriptor)
    }
}
