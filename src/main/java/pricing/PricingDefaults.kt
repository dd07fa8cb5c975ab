package pricing

import billing.InAppProduct

/** The premium listening product as the unlock-audio dialog prices it, before Play lists its own details. */
object PricingDefaults {
    fun defaultProduct() = InAppProduct("premium_audio", "Premium audio", "$19.99", 19.99, "$", "USD", null)
}
