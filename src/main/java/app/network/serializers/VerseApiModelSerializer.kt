/*
 * Reads and writes VerseApiModel as a structure of seven required elements. These are four strings
 * (id, content, reference and imageUrl), the boolean isSeen, a nullable thumbnailUrl, and
 * thumbnailUrls, a map keyed by ThumbnailMetricType whose serializer comes from index 6 of
 * VerseApiModel's $childSerializers. Decoding marks each element it reads in a seven-bit mask and
 * fails unless all seven are present. Encoding opens the structure, delegates the element writes
 * to VerseApiModel's write$Self and closes it.
 */
package app.network.serializers

import com.lanrilio.data.network.model.VerseApiModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object VerseApiModelSerializer : GeneratedSerializer<VerseApiModel> {
    /**
     * Element order here sets the indices 0 to 6 used by childSerializers, the decode branches and
     * the mask bits, so reordering entries changes all three.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.lanrilio.data.network.model.VerseApiModel",
            this,
            7,
        ).apply {
            addElement("id", false)
            addElement("content", false)
            addElement("reference", false)
            addElement("imageUrl", false)
            addElement("isSeen", false)
            addElement("thumbnailUrl", false)
            addElement("thumbnailUrls", false)
        }

    /**
     * Each position in this array must match its descriptor index; thumbnailUrl is wrapped in
     * nullable, while thumbnailUrls uses the serializer from index 6 as it is.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val localChildSerializers = VerseApiModel.`$childSerializers`
        val localStringSerializer = StringSerializer
        val localBooleanSerializer = BooleanSerializer
        return arrayOf<KSerializer<*>>(
            localStringSerializer,
            localStringSerializer,
            localStringSerializer,
            localStringSerializer,
            localBooleanSerializer,
            localStringSerializer.nullable,
            localChildSerializers[6].value as KSerializer<*>,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VerseApiModel {
        val localDescriptor = descriptor
        val local = decoder.beginStructure(localDescriptor)
        val local2 = VerseApiModel.`$childSerializers`
        var localId: String? = null
        var localContent: String? = null
        var localReference: String? = null
        var localImageUrl: String? = null
        var localIsSeen = false
        var localThumbnailUrl: String? = null
        var localThumbnailUrls: Map<ThumbnailMetricType, String>? = null
        // Bit i marks element i: 1 id, 2 content, 4 reference, 8 imageUrl, 0x10 isSeen, 0x20
        // thumbnailUrl, 0x40 thumbnailUrls; all seven together give 127 (0x7F).
        var localSeen = 0
        // When the format guarantees every element in index order, each is read once with no
        // previous value, and the mask is set to 127 directly.
        if (
            local.decodeSequentially()
        ) { // Sequential decoding protocol
            localId = local.decodeStringElement(localDescriptor, 0)
            localContent = local.decodeStringElement(localDescriptor, 1)
            localReference = local.decodeStringElement(localDescriptor, 2)
            localImageUrl = local.decodeStringElement(localDescriptor, 3)
            localIsSeen = local.decodeBooleanElement(localDescriptor, 4)
            // thumbnailUrl may be null in the input, but its key is still required by the mask
            // check.
            localThumbnailUrl =
                local.decodeNullableSerializableElement(
                    localDescriptor,
                    5,
                    StringSerializer,
                    null,
                )
            // Unlike thumbnailUrl, this element goes through decodeSerializableElement with a
            // non-nullable map serializer.
            localThumbnailUrls =
                local.decodeSerializableElement(
                    localDescriptor,
                    6,
                    local2[6].value as DeserializationStrategy<Map<ThumbnailMetricType, String>>,
                    null,
                )
            localSeen = 127
        } else {
            // Keys may come in any order; the loop ends when decodeElementIndex returns -1, the
            // value of CompositeDecoder.DECODE_DONE, and any index outside 0 to 6 throws
            // UnknownFieldException.
            var endOfInput = false
            while (!endOfInput) {
                when (val index = local.decodeElementIndex(localDescriptor)) {
                    -1 -> {
                        endOfInput = true
                    }
                    0 -> {
                        localId =
                            local.decodeStringElement(
                                localDescriptor,
                                0,
                            )
                        localSeen = localSeen or 1
                    }
                    1 -> {
                        localContent =
                            local.decodeStringElement(
                                localDescriptor,
                                1,
                            )
                        localSeen = localSeen or 2
                    }
                    2 -> {
                        localReference =
                            local.decodeStringElement(
                                localDescriptor,
                                2,
                            )
                        localSeen = localSeen or 4
                    }
                    3 -> {
                        localImageUrl =
                            local.decodeStringElement(
                                localDescriptor,
                                3,
                            )
                        localSeen = localSeen or 8
                    }
                    4 -> {
                        localIsSeen =
                            local.decodeBooleanElement(
                                localDescriptor,
                                4,
                            )
                        localSeen = localSeen or 0x10
                    }
                    5 -> {
                        localThumbnailUrl =
                            local.decodeNullableSerializableElement(
                                localDescriptor,
                                5,
                                StringSerializer,
                                localThumbnailUrl,
                            )
                        localSeen = localSeen or 0x20
                    }
                    6 -> {
                        // On a repeated key, the map decoded so far is passed as the previous
                        // value to the element serializer.
                        localThumbnailUrls =
                            local.decodeSerializableElement(
                                localDescriptor,
                                6,
                                local2[6].value as DeserializationStrategy<Map<ThumbnailMetricType, String>>,
                                localThumbnailUrls,
                            )
                        localSeen = localSeen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        local.endStructure(localDescriptor)
        // Every element is required
        if (127 != (localSeen and 127)) {
            throwMissingFieldException(localSeen, 127, localDescriptor)
        }
        // The mask check covers the four string assertions; thumbnailUrl and thumbnailUrls are
        // passed through without assertion.
        return VerseApiModel(
            localId!!,
            localContent!!,
            localReference!!,
            localImageUrl!!,
            localIsSeen,
            localThumbnailUrl,
            localThumbnailUrls,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: VerseApiModel,
    ) {
        val localDescriptor = descriptor
        val local = encoder.beginStructure(localDescriptor)
        // write$Self receives the opened encoder and this descriptor and performs all element
        // writes, so this method only opens and closes the structure around it.
        VerseApiModel.`write$Self`(value, local, localDescriptor)
        local.endStructure(localDescriptor)
    }
}
