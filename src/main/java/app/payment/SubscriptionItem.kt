/*
 * A paywall product ready for the UI. It is @Serializable, so lists of it can be passed as
 * ProductsArgs navigation arguments, and its price orders it under SortingComparator type 1.
 */
package app.payment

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
