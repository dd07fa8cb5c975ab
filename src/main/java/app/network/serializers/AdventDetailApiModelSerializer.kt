/*
 * Converts AdventDetailApiModel to and from a structured format through kotlinx.serialization,
 * using a seven-element descriptor. Element indices 0 to 6 are shared by childSerializers,
 * deserialize and a per-field bit mask. Decoding opens a structure, reads either in fixed order or
 * by index until DECODE_DONE, records each element read as a bit, closes the structure, and passes
 * the bits and values to the model's mask-taking constructor. Encoding hands the element writes to
 * the model's own write$Self method between beginStructure and endStructure.
 */
package app.network.serializers

import com.lanrilio.data.network.model.AdventDetailApiModel
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AdventDetailApiModelSerializer : GeneratedSerializer<AdventDetailApiModel> {
    /**
     * The serial name, the count of 7 and the order of the addElement calls fix the indices used
     * everywhere else in this object. Inserting or reordering an element shifts every index and
     * bit below. Every element is added with isOptional false, so the descriptor marks all seven
     * as required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.AdventDetailApiModel", this, 7).apply {
        addElement("id", false)
        addElement("title", false)
        addElement("description", false)
        addElement("imageUrl", false)
        addElement("unlockedAt", false)
        addElement("status", false)
        addElement("activities", false)
    }

    /**
     * Returns one serializer per element in descriptor order. Index 6 reads the value of entry 6
     * of the model's $childSerializers array, the same entry deserialize casts for the activities
     * list.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        AdventDetailApiModel.`$childSerializers`[6].value,
    )

    override fun deserialize(decoder: Decoder): AdventDetailApiModel {
        // The structure must be closed with endStructure on the same descriptor after all reads;
        // both branches below reach that call.
        val dec_0: CompositeDecoder = decoder.beginStructure(descriptor)
        val tmp0_id: String?
        val tmp1_title: String?
        val tmp2_description: String?
        val tmp3_imageUrl: String?
        val tmp4_unlockedAt: String?
        val tmp5_status: String?
        val tmp6_activities: List<AdventDetailApiModel.AdventActivityApiModel>?
        var bitMask0 = 0
        // In sequential mode elements arrive in descriptor order with no index lookups, so each
        // element is read exactly once and the mask ends at 127.
        if (dec_0.decodeSequentially()) {
            tmp0_id = dec_0.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            tmp1_title = dec_0.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            tmp2_description = dec_0.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
            tmp3_imageUrl = dec_0.decodeStringElement(descriptor, 3)
            bitMask0 = bitMask0 or 8
            tmp4_unlockedAt = dec_0.decodeStringElement(descriptor, 4)
            bitMask0 = bitMask0 or 16
            tmp5_status = dec_0.decodeStringElement(descriptor, 5)
            bitMask0 = bitMask0 or 32
            // Passing null as the previous value makes the list decode fresh rather than on top of
            // an earlier result.
            tmp6_activities = dec_0.decodeSerializableElement(descriptor, 6, AdventDetailApiModel.`$childSerializers`[6].value as DeserializationStrategy<List<AdventDetailApiModel.AdventActivityApiModel>>, null)
            bitMask0 = bitMask0 or 64
        } else {
            // Locals start as null, so a missing element stays null and its bit stays clear when
            // the constructor receives them.
            var tmp0_id_local: String? = null
            var tmp1_title_local: String? = null
            var tmp2_description_local: String? = null
            var tmp3_imageUrl_local: String? = null
            var tmp4_unlockedAt_local: String? = null
            var tmp5_status_local: String? = null
            var tmp6_activities_local: List<AdventDetailApiModel.AdventActivityApiModel>? = null
            var forever = true
            while (forever) {
                // Index-driven reads accept elements in any order; each branch stores the value,
                // sets its bit and asks for the next index.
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
                        tmp2_description_local = dec_0.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                        continue
                    }
                    3 -> {
                        tmp3_imageUrl_local = dec_0.decodeStringElement(descriptor, 3)
                        bitMask0 = bitMask0 or 8
                        continue
                    }
                    4 -> {
                        tmp4_unlockedAt_local = dec_0.decodeStringElement(descriptor, 4)
                        bitMask0 = bitMask0 or 16
                        continue
                    }
                    5 -> {
                        tmp5_status_local = dec_0.decodeStringElement(descriptor, 5)
                        bitMask0 = bitMask0 or 32
                        continue
                    }
                    6 -> {
                        // If index 6 appears again, the list decoded so far is passed to the
                        // decoder as the old value.
                        tmp6_activities_local = dec_0.decodeSerializableElement(descriptor, 6, AdventDetailApiModel.`$childSerializers`[6].value as DeserializationStrategy<List<AdventDetailApiModel.AdventActivityApiModel>>, tmp6_activities_local)
                        bitMask0 = bitMask0 or 64
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Copying into the vals shared with the sequential branch lets one constructor call
            // serve both paths.
            tmp0_id = tmp0_id_local
            tmp1_title = tmp1_title_local
            tmp2_description = tmp2_description_local
            tmp3_imageUrl = tmp3_imageUrl_local
            tmp4_unlockedAt = tmp4_unlockedAt_local
            tmp5_status = tmp5_status_local
            tmp6_activities = tmp6_activities_local
        }
        dec_0.endStructure(descriptor)
        // The mask comes first and the trailing null fills the last parameter. An element read
        // twice sets its bit only once, because or with the same bit changes nothing.
        return AdventDetailApiModel(
            bitMask0,
            tmp0_id,
            tmp1_title,
            tmp2_description,
            tmp3_imageUrl,
            tmp4_unlockedAt,
            tmp5_status,
            tmp6_activities,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: AdventDetailApiModel) {
        val descriptor = AdventDetailApiModelSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        // The model's write method emits the elements into output, and endStructure must follow on
        // the same descriptor.
        AdventDetailApiModel.`write$Self$app_prodReleasePlayMarket`(
            value,
            output,
            descriptor
        )
        output.endStructure(descriptor)
    }
}
