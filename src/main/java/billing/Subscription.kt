/*
 * Subscription product with its base price, introductory offer, trial length and billing period,
 * plus monthly and yearly prices scaled from that period.
 */
package billing

import com.android.billingclient.api.ProductDetails
import java.time.Period

data class Subscription(
    override val productId: String,
    val title: String,
    val priceText: String,
    val price: Double,
    val currency: String,
    val currencyCode: String,
    override val productDetails: ProductDetails?,
    val introductoryPriceText: String,
    val introductoryPrice: Double,
    val introductoryPricePeriod: Period?,
    val introductoryPriceCycles: Int,
    val trialDaysCount: Int,
    val billingPeriod: BillingPeriod
) : Product() {

    companion object {
        // Price per day for the given period; 0.0 when the period has no days
        internal fun pricePerDay(period: Period, price: Double): Double
        {
            // Counts 365 days per year and 30.4167 per month, so P1Y gives 365 days and P1M gives
            // 30.4167 days.
            val days = period.days.toDouble() + (if (period.years > 0 ) 365.0 * period.years else 0.0) +
                    (if (period.months > 0) 30.4167 * period.months else 0.0)

            return days.takeIf { it > 0.0 }?.let { price / it } ?: 0.0
        }
    }

    /**
     * These body properties are left out of equals, copy and toString; 9.99 per P1M gives monthly
     * 9.99 and yearly about 119.88.
     */
    val monthlyPrice = pricePerDay(billingPeriod.period, price) * 30.4167
    val yearlyPrice = pricePerDay(billingPeriod.period, price) * 365.0
}
