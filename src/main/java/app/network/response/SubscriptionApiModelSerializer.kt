/*
 * Hand-written kotlinx serializer for SubscriptionApiModel that declares three required elements
 * and decodes them in either sequential or indexed mode. Each decoded element sets a bit in a
 * mask, and decoding fails unless all three bits are set, so a nullable note must still appear
 * explicitly. Encoding is delegated to the model's writeSelf. Indices 0, 1 and 2 map to id,
 * shouldDisplaySale and note in the descriptor, the child serializers and the decode cases, so
 * these must stay in step.
 */
package app.network.response

import com.lanrilio.data.network.response.SubscriptionApiModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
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

object SubscriptionApiModelSerializer : GeneratedSerializer<SubscriptionApiModel> {
    /**
     * The element count 3 must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.lanrilio.data.network.response.SubscriptionApiModel",
        this,
        3,
    ).apply {
        addElement(SubscriptionApiModel::id.name, isOptional = false)
        addElement(SubscriptionApiModel::shouldDisplaySale.name, isOptional = false)
        addElement(SubscriptionApiModel::note.name, isOptional = false)
    }

    /**
     * These serializers are listed by element index, and only the note serializer accepts null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): SubscriptionApiModel {
        var id: String? = null
        var sale = false
        var note: String? = null
        // This mask records the elements decoded so far: bit 1 for id, 2 for sale and 4 for note.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // Sequential mode reads the elements in declaration order without indices, so all
            // three are read and the mask is set to 7 at once.
            if (decodeSequentially()) {
                id = decodeStringElement(descriptor, 0)
                sale = decodeBooleanElement(descriptor, 1)
                note = decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                seen = 7
            } else {
                loopHolder@ while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loopHolder
                        0 -> {
                            id = decodeStringElement(descriptor, index)
                            seen = seen or 1
                        }

                        1 -> {
                            sale = decodeBooleanElement(descriptor, index)
                            seen = seen or 2
                        }

                        2 -> {
                            // Passing the current note as the previous value lets a repeated key
                            // be decoded over the earlier result.
                            note = decodeNullableSerializableElement(
                                descriptor,
                                index,
                                String.serializer(),
                                note
                            )
                            seen = seen or 4
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // All three elements are required
        if ((seen and 7) != 7) {
            // For example, if note is absent the mask is 3, and 3 and 7 gives 3, so this throws
            // for the missing element.
            throwMissingFieldException(seen, 7, descriptor)
        }
        // The id!! cannot fail here, because the mask check guarantees that bit 1 was set when id
        // was assigned.
        return SubscriptionApiModel(
            id = id!!,
            shouldDisplaySale = sale,
            note = note
        )
    }


    override fun serialize(encoder: Encoder, value: SubscriptionApiModel) {
        encoder.encodeStructure(descriptor) {
            SubscriptionApiModel.writeSelf(value, this, descriptor)
        }
    }
}
