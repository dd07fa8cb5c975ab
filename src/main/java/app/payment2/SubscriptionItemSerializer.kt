/*
 * Encodes and decodes SubscriptionItem with kotlinx.serialization as one structure of eleven
 * elements, whose indices 0 to 10 are fixed by descriptor. childSerializers, deserialize and
 * serialize all address elements by those same indices. In all three, the billingPeriod element at
 * index 7 uses the serializer held at index 7 of SubscriptionItem.childSerializers. deserialize
 * reads elements either in declared order or by index in whatever order the format yields. In both
 * cases it passes the SubscriptionItem constructor a bit mask with bit i set for each element i it
 * read, and serialize writes all eleven elements every time.
 */
package app.payment2

import billing.BillingPeriod
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SubscriptionItemSerializer : GeneratedSerializer<SubscriptionItem> {
    /**
     * Element order here defines the indices used below, so adding, removing or reordering an
     * element means updating the count 11, childSerializers, both decode paths and serialize
     * together; the false flag marks each element as not optional, and for example billingPeriod
     * is index 7 and mask bit 0x80.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lanrilio.ui.payment.v3.PaymentV3State.SubscriptionItem", this, 11).apply {
            addElement("id", false)
            addElement("title", false)
            addElement("price", false)
            addElement("pricePerMonth", false)
            addElement("pricePerYear", false)
            addElement("priceFormatted", false)
            addElement("pricePerMonthFormatted", false)
            addElement("billingPeriod", false)
            addElement("trialDaysCount", false)
            addElement("percentSave", false)
            addElement("shouldShowSaveBadge", false)
        }

    /**
     * Serializers must line up with the descriptor's indices: two strings, three doubles, two
     * strings, the billingPeriod serializer read from SubscriptionItem.childSerializers[7] via
     * .value, two ints and a boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazy = SubscriptionItem.childSerializers
        return arrayOf(
            StringSerializer, StringSerializer,
            DoubleSerializer, DoubleSerializer, DoubleSerializer,
            StringSerializer, StringSerializer,
            lazy[7].value,
            IntSerializer, IntSerializer,
            BooleanSerializer,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SubscriptionItem {
        val d = decoder.beginStructure(descriptor)
        val ls = SubscriptionItem.childSerializers
        // decodeSequentially returning true means the format promises every element in declared
        // order, so each index is read directly without asking for the next one; 0x7ff is the
        // eleven low bits, 0x1 through 0x400.
        return if (d.decodeSequentially()) {
            // All eleven elements are present, so every bit of the mask is set
            val r = SubscriptionItem(
                0x7ff,
                d.decodeStringElement(descriptor, 0),
                d.decodeStringElement(descriptor, 1),
                d.decodeDoubleElement(descriptor, 2),
                d.decodeDoubleElement(descriptor, 3),
                d.decodeDoubleElement(descriptor, 4),
                d.decodeStringElement(descriptor, 5),
                d.decodeStringElement(descriptor, 6),
                d.decodeSerializableElement(descriptor, 7, ls[7].value as DeserializationStrategy<BillingPeriod>, null),
                d.decodeIntElement(descriptor, 8),
                d.decodeIntElement(descriptor, 9),
                d.decodeBooleanElement(descriptor, 10),
            )
            d.endStructure(descriptor)
            r
        } else {
            // Unread elements keep these placeholders (null, 0.0, 0, false) and their mask bits
            // stay clear; for input holding only id and price the mask is 0x1 or 0x4 = 0x5.
            var mask = 0
            var oId: String? = null
            var oTitle: String? = null
            var oPrice = 0.0
            var oPPM = 0.0
            var oPPY = 0.0
            var oPF: String? = null
            var oPPMF: String? = null
            var oBP: BillingPeriod? = null
            var oTD = 0
            var oPS = 0
            var oBadge = false
            while (true) {
                // decodeElementIndex yields the next index in input order or DECODE_DONE; a
                // repeated index overwrites the earlier value and keeps its bit set, and any index
                // outside 0 to 10 raises UnknownFieldException.
                val idx = d.decodeElementIndex(descriptor)
                when (idx) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> { oId = d.decodeStringElement(descriptor, 0); mask = mask or 0x1 }
                    1 -> { oTitle = d.decodeStringElement(descriptor, 1); mask = mask or 0x2 }
                    2 -> { oPrice = d.decodeDoubleElement(descriptor, 2); mask = mask or 0x4 }
                    3 -> { oPPM = d.decodeDoubleElement(descriptor, 3); mask = mask or 0x8 }
                    4 -> { oPPY = d.decodeDoubleElement(descriptor, 4); mask = mask or 0x10 }
                    5 -> { oPF = d.decodeStringElement(descriptor, 5); mask = mask or 0x20 }
                    6 -> { oPPMF = d.decodeStringElement(descriptor, 6); mask = mask or 0x40 }
                    // The current oBP is passed as the previous value so the strategy may merge a
                    // repeated billingPeriod; the cast is to a nullable type because oBP starts as
                    // null.
                    7 -> { oBP = d.decodeSerializableElement(descriptor, 7, ls[7].value as DeserializationStrategy<BillingPeriod?>, oBP); mask = mask or 0x80 }
                    8 -> { oTD = d.decodeIntElement(descriptor, 8); mask = mask or 0x100 }
                    9 -> { oPS = d.decodeIntElement(descriptor, 9); mask = mask or 0x200 }
                    10 -> { oBadge = d.decodeBooleanElement(descriptor, 10); mask = mask or 0x400 }
                    else -> throw UnknownFieldException(idx)
                }
            }
            d.endStructure(descriptor)
            SubscriptionItem(mask, oId, oTitle, oPrice, oPPM, oPPY, oPF, oPPMF, oBP, oTD, oPS, oBadge)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SubscriptionItem) {
        // Writes every element in index order without skipping defaults, so the output always
        // carries all eleven fields.
        val c = encoder.beginStructure(descriptor)
        val ls = SubscriptionItem.childSerializers
        c.encodeStringElement(descriptor, 0, value.id)
        c.encodeStringElement(descriptor, 1, value.title)
        c.encodeDoubleElement(descriptor, 2, value.price)
        c.encodeDoubleElement(descriptor, 3, value.pricePerMonth)
        c.encodeDoubleElement(descriptor, 4, value.pricePerYear)
        c.encodeStringElement(descriptor, 5, value.priceFormatted)
        c.encodeStringElement(descriptor, 6, value.pricePerMonthFormatted)
        c.encodeSerializableElement(descriptor, 7, ls[7].value as SerializationStrategy<BillingPeriod>, value.billingPeriod)
        c.encodeIntElement(descriptor, 8, value.trialDaysCount)
        c.encodeIntElement(descriptor, 9, value.percentSave)
        c.encodeBooleanElement(descriptor, 10, value.shouldShowSaveBadge)
        c.endStructure(descriptor)
    }
}
