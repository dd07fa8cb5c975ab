/*
 * Serializable display model for one subscription offer, carrying numeric prices alongside their
 * preformatted strings, trial length, savings percentage and badge flags.
 */
package app.payment.expired

import billing.BillingPeriod
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionItem(
    val id: String,
    val title: String,
    val price: Double,
    val pricePerMonth: Double,
    val pricePerYear: Double,
    val priceFormatted: String,
    val pricePerMonthFormatted: String,
    val billingPeriod: BillingPeriod,
    val trialDaysCount: Int,
    val percentSave: Int,
    val shouldShowSaveBadge: Boolean,
    val isPopular: Boolean,
)
