/*
 * One purchasable product as shown: id, label, billing period, price text, best-value flag.
 */
package app.ui.state

import app.shape.ButtonLabel
import billing.BillingPeriod

data class ProductItem(
    val id: String,
    val title: ButtonLabel,
    val billedPeriod: BillingPeriod,
    val price: String,
    val isBestValue: Boolean
)
