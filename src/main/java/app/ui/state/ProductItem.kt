package app.ui.state

import icons.ButtonIcons
import billing.BillingPeriod

/**
 * One purchasable option; price is kept as display text, not a numeric amount.
 */
data class ProductItem(
    val id: String,
    val title: ButtonIcons,
    val billedPeriod: BillingPeriod,
    val price: String,
    val isBestValue: Boolean
)
