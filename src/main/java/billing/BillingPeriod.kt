package billing

import androidx.annotation.StringRes
import com.lanrilio.R
import java.time.Period

/**
 * A subscription's billing period, from the ISO 8601 period that Play gives (P1W, P1M, P1Y ...). Screens pick a
 * title by ordinal (2 and 3 are counted in months, 5 in years), so the order stays as it is.
 */
enum class BillingPeriod(val period: Period, val count: Int, @StringRes val titleRes: Int) {
    WEEKLY(Period.ofWeeks(1), 1, R.string.billing_period_weekly),
    FOUR_WEEKS(Period.ofWeeks(4), 4, R.string.billing_period_every_four_weeks),
    MONTHLY(Period.ofMonths(1), 1, R.string.billing_period_monthly),
    THREE_MONTHS(Period.ofMonths(3), 3, R.string.billing_period_every_three_months),
    SIX_MONTHS(Period.ofMonths(6), 6, R.string.billing_period_every_six_months),
    YEARLY(Period.ofYears(1), 1, R.string.billing_period_annually);

    val length: Int get() = count
    val months: Int get() = period.toTotalMonths().toInt()
    val textRes: Int get() = titleRes
    val labelRes: Int get() = titleRes
    val nameRes: Int get() = titleRes

    companion object {
        /** The entry of an ISO period; null for a period that none stands for. */
        fun from(iso: String): BillingPeriod? = Period.parse(iso).normalized().let { p -> entries.firstOrNull { it.period.normalized() == p } }
    }
}
