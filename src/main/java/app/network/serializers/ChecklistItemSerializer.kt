/*
 * Converts ChecklistItem to and from a four-element structure of id, title, nullable description
 * and isCompleted. deserialize reads the elements in order or by index and then checks the
 * presence mask itself. It requires all four bits and otherwise calls throwMissingFieldException
 * before any item is built. serialize writes the same four elements in descriptor order with no
 * delegation.
 */
package app.network.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object ChecklistItemSerializer :
    GeneratedSerializer<ChecklistItem> {
    /**
     * Elements are declared in the order id, title, description, isCompleted, which fixes indices
     * 0 to 3 and mask bits 1, 2, 4 and 8.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.AdventDetailApiModel.ChecklistAdventActivity.ChecklistItem", this, 4).apply {
            addElement(
                "id",
                false
            )
            addElement(
                "title",
                false
            )
            addElement(
                "description",
                false
            )
            addElement(
                "isCompleted",
                false
            )
        }

    /**
     * Index 2 is nullable, matching the nullable calls used to decode and encode description.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            Boolean.serializer()
        )

    override fun deserialize(decoder: Decoder): ChecklistItem {
        val dec_0: CompositeDecoder = decoder.beginStructure(descriptor)
        val tmp0_id: String?
        val tmp1_title: String?
        val tmp2_description: String?
        val tmp3_isCompleted: Boolean
        // Reading all four elements gives 1+2+4+8 = 15, the value checked after the structure is
        // closed.
        var bitMask0 = 0
        if (dec_0.decodeSequentially()) {
            tmp0_id = dec_0.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            tmp1_title = dec_0.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            tmp2_description = dec_0.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            bitMask0 = bitMask0 or 4
            tmp3_isCompleted = dec_0.decodeBooleanElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
        } else {
            var tmp0_id_local: String? = null
            var tmp1_title_local: String? = null
            var tmp2_description_local: String? = null
            // The default false never reaches the constructor without bit 8, because the mask
            // check below rejects that case.
            var tmp3_isCompleted_local = false
            var forever = true
            while (forever) {
                // Elements may come in any order; a repeated element overwrites the earlier value
                // and leaves the mask unchanged.
                when (val index = dec_0.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> forever = false
                    0 -> {
                        tmp0_id_local = dec_0.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        tmp1_title_local = dec_0.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    2 -> {
                        tmp2_description_local = dec_0.decodeNullableSerializableElement(descriptor, 2, String.serializer(), tmp2_description_local)
                        bitMask0 = bitMask0 or 4
                        continue
                    }
                    3 -> {
                        tmp3_isCompleted_local = dec_0.decodeBooleanElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            tmp0_id = tmp0_id_local
            tmp1_title = tmp1_title_local
            tmp2_description = tmp2_description_local
            tmp3_isCompleted = tmp3_isCompleted_local
        }
        dec_0.endStructure(descriptor)
        // Example: input with id, title and isCompleted but no description gives mask 1+2+8 = 11,
        // which is not 15, so decoding fails even though description is nullable. An explicit null
        // for description sets bit 4 and passes.
        if (bitMask0 != 15) throwMissingFieldException(bitMask0, 15, descriptor)
        // Unlike ChecklistAdventActivity, the constructor arguments here follow descriptor order.
        return ChecklistItem(
            tmp0_id as String,
            tmp1_title as String,
            tmp2_description,
            tmp3_isCompleted,
        )
    }

    override fun serialize(encoder: Encoder, value: ChecklistItem) {
        val descriptor = ChecklistItemSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.title)
        // The nullable write sends a null description as an explicit null, which the reader
        // accepts with bit 4 set.
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
        output.encodeBooleanElement(descriptor, 3, value.isCompleted)
        output.endStructure(descriptor)
    }
}
