/*
 * Reads and writes a UserSubscription as three elements, status, period and billingProvider, in
 * the layout a plugin-generated serializer would use. status and billingProvider use the
 * serializers at slots 0 and 2 of UserSubscription.serializers, while period uses the plain string
 * serializer, so childSerializers, deserialize and serialize must agree on those slots. Decoding
 * records each element it reads in a bitmask and hands that mask, with the possibly null values,
 * to the UserSubscription constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content.model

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

// Same shape as a plugin-generated serializer, so it relies on the library's internal descriptor
// and primitive serializers.
object UserSubscriptionSerializer : GeneratedSerializer<UserSubscription> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.domain.model.UserSubscription", this, 3).apply {
            addElement("status", false)
            addElement("period", false)
            addElement("billingProvider", false)
        }

    /**
     * Slot 1 of the shared array is not read here; period is given StringSerializer directly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val d = UserSubscription.serializers
        return arrayOf(d[0].value, StringSerializer, d[2].value)
    }

    override fun deserialize(decoder: Decoder): UserSubscription {
        val c = decoder.beginStructure(descriptor)
        val d = UserSubscription.serializers
        var bitmask0 = 0
        var status: SubscriptionStatus? = null
        var period: String? = null
        var billingProvider: BillingProvider? = null
        // Taken only when the decoder guarantees all elements in descriptor order, so each is read
        // once by fixed index and its bit is set right after.
        if (c.decodeSequentially()) {
            status = c.decodeSerializableElement(descriptor, 0, d[0].value)
            bitmask0 = bitmask0 or 0x00000001
            period = c.decodeStringElement(descriptor, 1)
            bitmask0 = bitmask0 or 0x00000002
            billingProvider = c.decodeSerializableElement(descriptor, 2, d[2].value)
            bitmask0 = bitmask0 or 0x00000004
        } else {
            // Otherwise indices come in input order until DECODE_DONE; for input holding only
            // status and period, the loop ends with bitmask 0x3 and billingProvider still null.
            cc@ while (true) {
                when (val i = c.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@cc
                    0 -> {
                        // The status read so far is passed back in, so a repeated key reaches the
                        // decoder together with the earlier value.
                        status = c.decodeSerializableElement(descriptor, 0, d[0].value, status)
                        bitmask0 = bitmask0 or 0x00000001
                    }

                    1 -> {
                        period = c.decodeStringElement(descriptor, 1)
                        bitmask0 = bitmask0 or 0x00000002
                    }

                    2 -> {
                        billingProvider = c.decodeSerializableElement(descriptor, 2, d[2].value, billingProvider)
                        bitmask0 = bitmask0 or 0x00000004
                    }

                    else -> throw UnknownFieldException(i)
                }
            }
        }
        c.endStructure(descriptor)
        return UserSubscription(
            bitmask0, // marks which fields were present in the decoded data
            status, period, billingProvider,
        )
    }

    /**
     * Writes all three elements in descriptor order, using the same serializer slots as decoding.
     */
    override fun serialize(encoder: Encoder, value: UserSubscription) {
        val c = encoder.beginStructure(descriptor)
        val d = UserSubscription.serializers
        c.encodeSerializableElement(descriptor, 0, d[0].value, value.status)
        c.encodeStringElement(descriptor, 1, value.period)
        c.encodeSerializableElement(descriptor, 2, d[2].value, value.billingProvider)
        c.endStructure(descriptor)
    }
}
