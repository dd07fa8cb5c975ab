/*
 * A comparator over untyped values in which the type code picks what is compared: subscription
 * prices, chat message date-times, favourite flags, dates, journey module order, byte array
 * length, scores or plain Longs. Each branch casts both arguments, so a list with the wrong
 * element type throws ClassCastException on its first comparison.
 */
package app.payment

import app.content.model.ChatMessage
import app.content.model.Verse
import billing.Subscription
import datetime.LocalDateTimeValue
import journey.model.JourneyModule
import ranking.ScoredItem
import java.time.LocalDate

// The ordering applied is chosen by [type].
class SortingComparator(val type: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (type) {
            // Types 0, 2 and 5 give the same ascending price order.
            0 -> compareValues((a as Subscription).price, (b as Subscription).price)
            1 -> compareValues((a as SubscriptionItem).price, (b as SubscriptionItem).price)
            2 -> compareValues((a as Subscription).price, (b as Subscription).price)
            3 -> {
                val first = (a as ChatMessage).dateTime
                LocalDateTimeValue(first)
                val firstNano = first.nano
                val second = (b as ChatMessage).dateTime
                LocalDateTimeValue(second)
                // The full date-time is compared, so earlier messages come first.
                compareValues(first, second)
            }
            // Types 4 and 6 give the same oldest-first message order as type 3.
            4 -> compareValues((a as ChatMessage).dateTime, (b as ChatMessage).dateTime)
            5 -> compareValues((a as Subscription).price, (b as Subscription).price)
            6 -> compareValues((a as ChatMessage).dateTime, (b as ChatMessage).dateTime)
            // Negating isFavorite puts favourites first, because false sorts before true.
            7 -> compareValues(!(a as Verse).isFavorite, !(b as Verse).isFavorite)
            8 -> compareValues((a as io.sentry.android.replay.j).b, (b as io.sentry.android.replay.j).b)
            9 -> compareValues((a as io.sentry.rrweb.b).b, (b as io.sentry.rrweb.b).b)
            10 -> compareValues((a as io.sentry.rrweb.b).b, (b as io.sentry.rrweb.b).b)
            // Newest date first
            11 -> compareValues(b as LocalDate, a as LocalDate)
            12 -> compareValues((a as JourneyModule).order, (b as JourneyModule).order)
            // Shorter arrays come first; sizes are never negative, so the subtraction cannot
            // overflow.
            13 -> (a as ByteArray).size - (b as ByteArray).size
            // Highest score first
            14 -> compareValues((b as ScoredItem).score, (a as ScoredItem).score)
            else -> (a as Long).compareTo(b as Long)
        }
    }

    /**
     * LONG_ORDER uses code 15, which falls through to the else branch and so sorts Longs in
     * ascending order.
     */
    companion object {
        @JvmField
        val LONG_ORDER = SortingComparator(15)
    }
}
