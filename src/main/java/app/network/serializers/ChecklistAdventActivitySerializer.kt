/*
 * Converts ChecklistAdventActivity to and from a four-element structure with the serial name
 * checklist: id, isCompleted, nullable imageUrl and a list of ChecklistItem. deserialize reads
 * elements sequentially or by index, tracks which ones arrived in a bit mask, and passes the mask
 * and values to the model's mask-taking constructor. serialize opens one structure and first calls
 * the write$Self method of AdventDetailApiModel.AdventActivityApiModel with it. It then writes the
 * four elements explicitly before closing the structure.
 */
package app.network.serializers

import com.lanrilio.data.network.model.AdventDetailApiModel
import com.lanrilio.data.network.model.ChecklistAdventActivity
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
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

@OptIn(InternalSerializationApi::class)
object ChecklistAdventActivitySerializer : GeneratedSerializer<ChecklistAdventActivity> {
    /**
     * Element indices 0 to 3 follow the addElement order, and deserialize uses the same indices
     * for bits 1, 2, 4 and 8.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("checklist", this, 4).apply {
            addElement("id", false)
            addElement("isCompleted", false)
            addElement("imageUrl", false)
            addElement("items", false)
        }

    /**
     * Index 2 is wrapped with nullable to match the nullable decode and encode calls for imageUrl.
     * Index 3 takes entry 3 of the model's childSerializers array, the same entry used for reading
     * and writing items.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            ChecklistAdventActivity.childSerializers[3].value,
        )

    override fun deserialize(decoder: Decoder): ChecklistAdventActivity {
        val dec_0: CompositeDecoder = decoder.beginStructure(descriptor)
        val tmp0_id: String?
        val tmp1_isCompleted: Boolean
        val tmp2_imageUrl: String?
        val tmp3_items: List<ChecklistItem>?
        var bitMask0 = 0
        // In sequential mode all four elements are read in order, leaving the mask at 1+2+4+8 =
        // 15.
        if (dec_0.decodeSequentially()) {
            tmp0_id = dec_0.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            tmp1_isCompleted = dec_0.decodeBooleanElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            // The nullable element read turns an explicit null in the input into a null imageUrl
            // and still sets bit 4.
            tmp2_imageUrl = dec_0.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
            bitMask0 = bitMask0 or 4
            tmp3_items = dec_0.decodeSerializableElement(descriptor, 3, ChecklistAdventActivity.childSerializers[3].value as DeserializationStrategy<List<ChecklistItem>>, null)
            bitMask0 = bitMask0 or 8
        } else {
            var tmp0_id_local: String? = null
            // isCompleted starts false, so input without that element yields false with bit 2
            // clear in the mask passed to the constructor.
            var tmp1_isCompleted_local = false
            var tmp2_imageUrl_local: String? = null
            var tmp3_items_local: List<ChecklistItem>? = null
            var forever = true
            while (forever) {
                // Each known index stores its value and sets its bit. An index outside 0 to 3
                // throws UnknownFieldException, and DECODE_DONE ends the loop.
                when (val index = dec_0.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> forever = false
                    0 -> {
                        tmp0_id_local = dec_0.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        tmp1_isCompleted_local = dec_0.decodeBooleanElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    2 -> {
                        tmp2_imageUrl_local = dec_0.decodeNullableSerializableElement(descriptor, 2, String.serializer(), tmp2_imageUrl_local)
                        bitMask0 = bitMask0 or 4
                        continue
                    }
                    3 -> {
                        // When index 3 appears again, the list read so far is passed back as the
                        // old value.
                        tmp3_items_local = dec_0.decodeSerializableElement(descriptor, 3, ChecklistAdventActivity.childSerializers[3].value as DeserializationStrategy<List<ChecklistItem>>, tmp3_items_local)
                        bitMask0 = bitMask0 or 8
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            tmp0_id = tmp0_id_local
            tmp1_isCompleted = tmp1_isCompleted_local
            tmp2_imageUrl = tmp2_imageUrl_local
            tmp3_items = tmp3_items_local
        }
        dec_0.endStructure(descriptor)
        // The constructor takes isCompleted last, after items, rather than in descriptor order.
        // Keep this argument order matched to the constructor when changing either one.
        return ChecklistAdventActivity(bitMask0, tmp0_id, tmp2_imageUrl, tmp3_items, tmp1_isCompleted)
    }

    override fun serialize(encoder: Encoder, value: ChecklistAdventActivity) {
        val descriptor = ChecklistAdventActivitySerializer.descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // The AdventActivityApiModel writer receives the same output and descriptor before the
        // four element writes below.
        AdventDetailApiModel.AdventActivityApiModel.`write$Self`(value, output, descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        output.encodeBooleanElement(descriptor, 1, value.isCompleted)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.imageUrl)
        // The list is written with the same childSerializers entry used to read it, cast to a
        // SerializationStrategy for the element type.
        output.encodeSerializableElement(descriptor, 3, ChecklistAdventActivity.childSerializers[3].value as SerializationStrategy<List<ChecklistItem>>, value.items)
        output.endStructure(descriptor)
    }
}
