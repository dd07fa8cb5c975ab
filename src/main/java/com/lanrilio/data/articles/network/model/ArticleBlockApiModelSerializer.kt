/*
 * Converts an ArticleBlockApiModel to and from a kotlinx.serialization structure with four
 * elements: type, content, formatting and reference. The descriptor fixes element names, order and
 * optionality, and childSerializers and deserialize use the same indices 0 to 3. Deserialization
 * reads the elements either straight through in order or in whatever order the format reports
 * them. Each element read sets a bit in a mask, and the mask is passed with the values to the
 * model's constructor. Serialization opens a structure and lets the model's write$Self write the
 * elements into it.
 */
package com.lanrilio.data.articles.network.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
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

object ArticleBlockApiModelSerializer : GeneratedSerializer<ArticleApiModel.ArticleBlockApiModel> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.articles.network.model.ArticleApiModel.ArticleBlockApiModel", this, 4
    ).apply {
        addElement("type", false)
        addElement("content", false)
        // Formatting and reference are flagged optional, so input may omit them, while type and
        // content are required.
        addElement("formatting", true)
        addElement("reference", true)
    }

    /**
     * The serializers follow descriptor order; formatting reuses the model's own child serializer
     * at index 2, and it and reference are wrapped nullable to accept null values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, (ArticleApiModel.ArticleBlockApiModel.`$childSerializers`[2].value as KSerializer<Any>).nullable, StringSerializer.nullable)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ArticleApiModel.ArticleBlockApiModel {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var localArticleBlockApiModelSerial0: kotlin.String? = null
        var localArticleBlockApiModelSerial1: kotlin.String? = null
        var localArticleBlockApiModelSerial2: kotlin.collections.List<*>? = null
        var localArticleBlockApiModelSerial3: kotlin.String? = null
        // Each bit marks an element that was read
        var bitMask0: Int = 0
        // In sequential mode the format promises every element in descriptor order, so all four
        // are read without asking for indices.
        if (compositeDecoder.decodeSequentially()) {
            localArticleBlockApiModelSerial0 = compositeDecoder.decodeStringElement(descriptor, 0)
            localArticleBlockApiModelSerial1 = compositeDecoder.decodeStringElement(descriptor, 1)
            localArticleBlockApiModelSerial2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, ArticleApiModel.ArticleBlockApiModel.`$childSerializers`[2].value as DeserializationStrategy<kotlin.collections.List<*>?>, null)
            localArticleBlockApiModelSerial3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
            // 15 is binary 1111, marking all four elements as read.
            bitMask0 = 15
        } else {
            var decodeMore = true
            while (decodeMore) {
                // The next element's index comes in input order or as DECODE_DONE, and any index
                // outside 0 to 3 throws UnknownFieldException.
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decodeMore = false
                    0 -> {
                        localArticleBlockApiModelSerial0 = compositeDecoder.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 0x1
                    }
                    1 -> {
                        localArticleBlockApiModelSerial1 = compositeDecoder.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 0x2
                    }
                    2 -> {
                        // The value read so far is passed as the previous value, so a key that
                        // appears twice hands the decoder the earlier result.
                        localArticleBlockApiModelSerial2 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, ArticleApiModel.ArticleBlockApiModel.`$childSerializers`[2].value as DeserializationStrategy<kotlin.collections.List<*>?>, localArticleBlockApiModelSerial2)
                        bitMask0 = bitMask0 or 0x4
                    }
                    3 -> {
                        localArticleBlockApiModelSerial3 = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, localArticleBlockApiModelSerial3)
                        bitMask0 = bitMask0 or 0x8
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure opened by beginStructure, and must come after all element reads.
        compositeDecoder.endStructure(descriptor)
        // If only type and content arrived, the mask is 0x1 or 0x2, which is 3, and formatting and
        // reference remain null.
        return ArticleApiModel.ArticleBlockApiModel(seen0 = bitMask0, type = localArticleBlockApiModelSerial0, content = localArticleBlockApiModelSerial1, formatting = localArticleBlockApiModelSerial2, reference = localArticleBlockApiModelSerial3, serializationConstructorMarker = null)
    }

    override fun serialize(encoder: Encoder, value: ArticleApiModel.ArticleBlockApiModel) {
        val descriptor: SerialDescriptor = this.descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // The model writes its own elements between beginStructure and endStructure.
        ArticleApiModel.ArticleBlockApiModel.`write$Self`(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
