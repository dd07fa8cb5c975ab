package billing

/** A purchase made through Play: [SubscriptionPurchase] or [InAppProductPurchase]. */
sealed interface Purchase2 {
    val token: String
}
