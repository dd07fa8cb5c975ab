package app.payment2

import androidx.compose.runtime.Immutable
import billing.BillingPeriod
import kotlinx.serialization.Serializable

/**
 * A subscription as presented on the payment (v3) screen.
 */
@Serializable
@Immutable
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
)
