/*
 * Converts SubscriptionItem to and from any kotlinx.serialization format as twelve required
 * elements, under the serial name of PaymentV2State.SubscriptionItem. The descriptor built once in
 * init fixes element names and indices 0 to 11; childSerializers, deserialize and serialize all
 * depend on that order. Element 7, billingPeriod, uses the serializer held in
 * SubscriptionItem.serializers instead of a primitive one. Decoding records each element read as
 * one bit of a mask and fails if any of the twelve bits is unset. The file-level suppression lets
 * it reach library-internal serializers and helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubscriptionItemSerializer : kotlinx.serialization.internal.GeneratedSerializer<SubscriptionItem> {
  public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor

  init {
    // The 12 must equal the number of addElement calls below and the bit width of the full mask
    // 4095, which is 2^12 − 1.
    val serialDesc = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.lanrilio.ui.payment.v2.PaymentV2State.SubscriptionItem", SubscriptionItemSerializer, 12)
    // No element is optional, so every one must be present in the input when decoding.
    serialDesc.addElement("id", isOptional = false)
    serialDesc.addElement("title", isOptional = false)
    serialDesc.addElement("price", isOptional = false)
    serialDesc.addElement("pricePerMonth", isOptional = false)
    serialDesc.addElement("pricePerYear", isOptional = false)
    serialDesc.addElement("priceFormatted", isOptional = false)
    serialDesc.addElement("pricePerMonthFormatted", isOptional = false)
    serialDesc.addElement("billingPeriod", isOptional = false)
    serialDesc.addElement("trialDaysCount", isOptional = false)
    serialDesc.addElement("percentSave", isOptional = false)
    serialDesc.addElement("shouldShowSaveBadge", isOptional = false)
    serialDesc.addElement("isPopular", isOptional = false)
    descriptor = serialDesc
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    val lazySerializers = SubscriptionItem.serializers
    // Array order must match descriptor indices; position 7 reads the lazy entry's value to get
    // the billingPeriod serializer.
    return arrayOf(StringSerializer, StringSerializer, DoubleSerializer, DoubleSerializer, DoubleSerializer, StringSerializer, StringSerializer, lazySerializers.get(7).value, IntSerializer, IntSerializer, BooleanSerializer, BooleanSerializer)
  }

  public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): SubscriptionItem {
    val composite: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
    val lazySerializers = SubscriptionItem.serializers
    // Bit i is set when element i is decoded; for example, after id and price the mask is 1 | 4 =
    // 5.
    var seenMask: Int = 0
    var id: kotlin.String? = null
    var title: kotlin.String? = null
    // Primitive defaults never reach the result on their own, because a missing element fails the
    // mask check first.
    var price: kotlin.Double = 0.0
    var pricePerMonth: kotlin.Double = 0.0
    var pricePerYear: kotlin.Double = 0.0
    var priceFormatted: kotlin.String? = null
    var pricePerMonthFormatted: kotlin.String? = null
    var billingPeriod: billing.BillingPeriod? = null
    var trialDaysCount: kotlin.Int = 0
    var percentSave: kotlin.Int = 0
    var shouldShowSaveBadge: kotlin.Boolean = false
    var isPopular: kotlin.Boolean = false
    // True only when the format promises all elements in index order, so each is read directly and
    // the mask is set to all twelve bits at once.
    if (composite.decodeSequentially()) {
      id = composite.decodeStringElement(descriptor, 0)
      title = composite.decodeStringElement(descriptor, 1)
      price = composite.decodeDoubleElement(descriptor, 2)
      pricePerMonth = composite.decodeDoubleElement(descriptor, 3)
      pricePerYear = composite.decodeDoubleElement(descriptor, 4)
      priceFormatted = composite.decodeStringElement(descriptor, 5)
      pricePerMonthFormatted = composite.decodeStringElement(descriptor, 6)
      billingPeriod = composite.decodeSerializableElement(descriptor, 7, lazySerializers.get(7).value as kotlinx.serialization.DeserializationStrategy<billing.BillingPeriod>, null)
      trialDaysCount = composite.decodeIntElement(descriptor, 8)
      percentSave = composite.decodeIntElement(descriptor, 9)
      shouldShowSaveBadge = composite.decodeBooleanElement(descriptor, 10)
      isPopular = composite.decodeBooleanElement(descriptor, 11)
      seenMask = 4095
    } else {
      var reading: Int = 1
      while (reading != 0) {
        // Returns the next element's index, or -1 when the structure ends; an index above 11
        // throws UnknownFieldException.
        val index: Int = composite.decodeElementIndex(descriptor)
        // The inner loop runs at most once, since every branch breaks or throws; it only gives the
        // when a labeled break target.
        local@ while (true) {
          when (index) {
            -1 -> {
              reading = 0
              break@local
            }
            0 -> {
              id = composite.decodeStringElement(descriptor, 0)
              seenMask = seenMask or 1
              break@local
            }
            1 -> {
              title = composite.decodeStringElement(descriptor, 1)
              seenMask = seenMask or 2
              break@local
            }
            2 -> {
              price = composite.decodeDoubleElement(descriptor, 2)
              seenMask = seenMask or 4
              break@local
            }
            3 -> {
              pricePerMonth = composite.decodeDoubleElement(descriptor, 3)
              seenMask = seenMask or 8
              break@local
            }
            4 -> {
              pricePerYear = composite.decodeDoubleElement(descriptor, 4)
              seenMask = seenMask or 16
              break@local
            }
            5 -> {
              priceFormatted = composite.decodeStringElement(descriptor, 5)
              seenMask = seenMask or 32
              break@local
            }
            6 -> {
              pricePerMonthFormatted = composite.decodeStringElement(descriptor, 6)
              seenMask = seenMask or 64
              break@local
            }
            7 -> {
              // Passes the value decoded so far as the previous value, so a repeated element hands
              // the earlier billingPeriod to its serializer.
              billingPeriod = composite.decodeSerializableElement(descriptor, 7, lazySerializers.get(7).value as kotlinx.serialization.DeserializationStrategy<billing.BillingPeriod>, billingPeriod)
              seenMask = seenMask or 128
              break@local
            }
            8 -> {
              trialDaysCount = composite.decodeIntElement(descriptor, 8)
              seenMask = seenMask or 256
              break@local
            }
            9 -> {
              percentSave = composite.decodeIntElement(descriptor, 9)
              seenMask = seenMask or 512
              break@local
            }
            10 -> {
              shouldShowSaveBadge = composite.decodeBooleanElement(descriptor, 10)
              seenMask = seenMask or 1024
              break@local
            }
            11 -> {
              isPopular = composite.decodeBooleanElement(descriptor, 11)
              seenMask = seenMask or 2048
              break@local
            }
            else -> throw kotlinx.serialization.UnknownFieldException(index)
          }
        }
      }
    }
    // The structure is closed before validation, so the mask check sees every element the input
    // held.
    composite.endStructure(descriptor)
    // Every element is required
    if (4095 != (4095 and seenMask)) throwMissingFieldException(seenMask, 4095, descriptor)
    // Once every bit is set, each nullable local has been assigned by its decode call before the
    // !! unwraps it.
    return SubscriptionItem(id = id!!, title = title!!, price = price, pricePerMonth = pricePerMonth, pricePerYear = pricePerYear, priceFormatted = priceFormatted!!, pricePerMonthFormatted = pricePerMonthFormatted!!, billingPeriod = billingPeriod!!, trialDaysCount = trialDaysCount, percentSave = percentSave, shouldShowSaveBadge = shouldShowSaveBadge, isPopular = isPopular)
  }

  /**
   * Always writes all twelve elements in index order, with none skipped for default values.
   */
  public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: SubscriptionItem) {
    val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
    val lazySerializers = SubscriptionItem.serializers
    output.encodeStringElement(descriptor, 0, value.id)
    output.encodeStringElement(descriptor, 1, value.title)
    output.encodeDoubleElement(descriptor, 2, value.price)
    output.encodeDoubleElement(descriptor, 3, value.pricePerMonth)
    output.encodeDoubleElement(descriptor, 4, value.pricePerYear)
    output.encodeStringElement(descriptor, 5, value.priceFormatted)
    output.encodeStringElement(descriptor, 6, value.pricePerMonthFormatted)
    // The same lazy serializer used for decoding, cast to the encoding side.
    output.encodeSerializableElement(descriptor, 7, lazySerializers.get(7).value as kotlinx.serialization.SerializationStrategy<billing.BillingPeriod>, value.billingPeriod)
    output.encodeIntElement(descriptor, 8, value.trialDaysCount)
    output.encodeIntElement(descriptor, 9, value.percentSave)
    output.encodeBooleanElement(descriptor, 10, value.shouldShowSaveBadge)
    output.encodeBooleanElement(descriptor, 11, value.isPopular)
    output.endStructure(descriptor)
  }
}
