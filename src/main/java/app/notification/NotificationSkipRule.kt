package app.notification

import com.lanrilio.core.utils.date.LocalDateSerializer
import java.time.LocalDate
import kotlinx.serialization.Serializable

/**
 * Marks a date on which notifications for [key] are skipped.
 */
@Serializable
data class NotificationSkipRule(
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate,

    val key: String
) {
    /**
     * Uses the key "journey" when none is given.
     */
    constructor(date: LocalDate)
            : this(date, "journey")
}
