// the plugin's descriptor and primitive serializers are library-internal
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.serializers

import com.lanrilio.data.network.model.AdventApiModel
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializes AdventApiModel as a structure of six required string elements. Decoding accepts
 * either sequential or index-driven input, and both paths feed a bitmask that must have all six
 * bits set before the model is built.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AdventApiModelSerializer : GeneratedSerializer<AdventApiModel> {

    /**
     * The order of these addElement calls fixes every index used below, from id at 0 to
     * description at 5. Reordering them without renumbering deserialize and serialize would swap
     * fields. The count 6 must equal the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.lanrilio.data.network.model.AdventApiModel",
            this,
            6
        ).apply {
            addElement("id", isOptional = false)
            addElement("unlockedAt", isOptional = false)
            addElement("title", isOptional = false)
            addElement("status", isOptional = false)
            addElement("imageUrl", isOptional = false)
            addElement("description", isOptional = false)
        }

    /**
     * Holds one StringSerializer per descriptor element, in descriptor order, so that a lookup by
     * element index lines up with the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): AdventApiModel {
        val descriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var id: String? = null
        var unlockedAt: String? = null
        var title: String? = null
        var status: String? = null
        var imageUrl: String? = null
        var description: String? = null
        // one bit per decoded element
        var seen = 0

        // A format that reports sequential decoding supplies every element in descriptor order.
        // All six are therefore read directly, with no index lookups, and seen is set to 63, which
        // is the six low bits 0b111111.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(descriptor, 0)
            unlockedAt = compositeDecoder.decodeStringElement(descriptor, 1)
            title = compositeDecoder.decodeStringElement(descriptor, 2)
            status = compositeDecoder.decodeStringElement(descriptor, 3)
            imageUrl = compositeDecoder.decodeStringElement(descriptor, 4)
            description = compositeDecoder.decodeStringElement(descriptor, 5)
            seen = 63
        } else {
            // Otherwise the format names each element's index, in any order. Each case stores the
            // value and sets that element's bit; for example, title at index 2 sets 4. A repeated
            // key overwrites the earlier value.
            while (true) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    0 -> {
                        id = compositeDecoder.decodeStringElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        unlockedAt = compositeDecoder.decodeStringElement(descriptor, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        title = compositeDecoder.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        status = compositeDecoder.decodeStringElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        imageUrl = compositeDecoder.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        description = compositeDecoder.decodeStringElement(descriptor, 5)
                        seen = seen or 0x20
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)

        // every element is required
        if ((seen and 63) != 63) {
            // Reports each descriptor element whose bit is clear in seen. For example, seen = 59
            // (0b111011) lacks the bit with value 4, so title is named as missing.
            throwMissingFieldException(seen, 63, descriptor)
        }

        // The non-null assertions cannot fail: the mask check above guarantees that each variable
        // was assigned a decoded String.
        return AdventApiModel(
            id = id!!,
            unlockedAt = unlockedAt!!,
            title = title!!,
            status = status!!,
            imageUrl = imageUrl!!,
            description = description!!
        )
    }

    /**
     * Writes the six strings in descriptor index order. There is no sequential branch here,
     * because each call passes its element index explicitly.
     */
    override fun serialize(encoder: Encoder, value: AdventApiModel) {
        val descriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        compositeEncoder.apply {
            encodeStringElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.unlockedAt)
            encodeStringElement(descriptor, 2, value.title)
            encodeStringElement(descriptor, 3, value.status)
            encodeStringElement(descriptor, 4, value.imageUrl)
            encodeStringElement(descriptor, 5, value.description)
        }

        compositeEncoder.endStructure(descriptor)
    }
}
