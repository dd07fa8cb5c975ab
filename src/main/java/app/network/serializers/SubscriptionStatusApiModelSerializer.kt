/*
 * Converts SubscriptionStatusApiModel to and from a structure of three strings: status, period and
 * billingProvider. deserialize reads the strings in order or by index and sets bits 1, 2 and 4 as
 * each one arrives. It passes the mask, the values and a trailing null to the model's mask-taking
 * constructor without checking the mask itself. serialize hands element writing to the model's own
 * write$Self method between beginStructure and endStructure.
 */
package app.network.serializers

import com.lanrilio.data.network.model.SubscriptionStatusApiModel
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
public object SubscriptionStatusApiModelSerializer :
    GeneratedSerializer<SubscriptionStatusApiModel> {
    /**
     * There are three elements, none marked optional, and their order sets the indices 0 to 2 used
     * below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.data.network.model.SubscriptionStatusApiModel", this, 3).apply {
            addElement("status", false)
            addElement("period", false)
            addElement(
                "billingProvider",
                false
            )
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): SubscriptionStatusApiModel {
        val dec_0: CompositeDecoder = decoder.beginStructure(descriptor)
        val tmp0_status: String?
        val tmp1_period: String?
        val tmp2_billingProvider: String?
        var bitMask0 = 0
        // Sequential mode reads all three strings in order, so the mask ends at 1+2+4 = 7.
        if (dec_0.decodeSequentially()) {
            tmp0_status = dec_0.decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 1
            tmp1_period = dec_0.decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 2
            tmp2_billingProvider = dec_0.decodeStringElement(descriptor, 2)
            bitMask0 = bitMask0 or 4
        } else {
            // index holds the last value returned by decodeElementIndex so that the else branch
            // can report it in UnknownFieldException.
            var index: Int
            // Unread strings stay null. For example, input with only status gives mask 1 and null
            // period and billingProvider.
            var tmp0_status_local: String? = null
            var tmp1_period_local: String? = null
            var tmp2_billingProvider_local: String? = null
            var forever = true
            while (forever) {
                when (dec_0.decodeElementIndex(descriptor).also { index = it }) {
                    CompositeDecoder.DECODE_DONE -> forever = false
                    0 -> {
                        tmp0_status_local = dec_0.decodeStringElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                        continue
                    }
                    1 -> {
                        tmp1_period_local = dec_0.decodeStringElement(descriptor, 1)
                        bitMask0 = bitMask0 or 2
                        continue
                    }
                    2 -> {
                        tmp2_billingProvider_local = dec_0.decodeStringElement(descriptor, 2)
                        bitMask0 = bitMask0 or 4
                        continue
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            tmp0_status = tmp0_status_local
            tmp1_period = tmp1_period_local
            tmp2_billingProvider = tmp2_billingProvider_local
        }
        dec_0.endStructure(descriptor)
        // The raw mask and the possibly null strings reach the constructor unchanged, since this
        // method runs no missing-field check.
        return SubscriptionStatusApiModel(
            bitMask0,
            tmp0_status,
            tmp1_period,
            tmp2_billingProvider,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: SubscriptionStatusApiModel) {
        val descriptor = SubscriptionStatusApiModelSerializer.descriptor
        val output = encoder.beginStructure(descriptor)
        // The model writes its own elements into output, and endStructure must follow on the same
        // descriptor.
        SubscriptionStatusApiModel.`write$Self$app_prodReleasePlayMarket`(
            value,
            output,
            descriptor
        )
        output.endStructure(descriptor)
    }
}
