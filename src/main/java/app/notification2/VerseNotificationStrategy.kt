package app.notification2

import android.content.Context
import app.model.chapter.NotificationChannelData
import app.prefs.AppPreferences
import channels.NotificationChannelType
import com.lanrilio.R
import data.prefs.read
import data.prefs.write
import io.sentry.NotificationController
import java.time.LocalTime
import reminders.ReminderScheduler

/**
 * Strategy for sending daily verse notifications.
 */
class VerseNotificationStrategy(
    notificationStrategyController: NotificationController,
    private val appPreferences: AppPreferences
) : ReminderScheduler(notificationStrategyController) {

    override val notificationId: Int = 1002
    override val tag: String = "verses_notification"
    override val channel: NotificationChannelData = NotificationChannelData(NotificationChannelType.ACTIVITIES.channelId)

    override fun getTitle(context: Context): String? {
        return context.getString(R.string.push_verse_heading)
    }

    override fun getBody(context: Context): String? {
        return context.getString(R.string.push_verse_text)
    }

    /**
     * A saved time is returned unchanged, so a time is generated only once and later calls reuse
     * it.
     */
    override suspend fun getPlannedTime(): LocalTime {
        // Get the stored verse notification time, or generate a new one
        val storedTime = appPreferences.versesNotificationTime.read()
        if (storedTime != null) {
            return storedTime
        }

        // Get the journey notification time to schedule verse near it
        val journeyNotificationTime = appPreferences.journeyNotificationTime.read()

        // Default times, used if no journey notification time is set
        var randomTime = listOf(
            LocalTime.of(9, 0),
            LocalTime.of(13, 0),
            LocalTime.of(20, 0)
        ).random()

        if (journeyNotificationTime != null) {
            // Schedule within 30 minutes around the journey reminder
            val halfHourBefore = journeyNotificationTime.minusMinutes(30)
            val halfHourAfter = journeyNotificationTime.plusMinutes(30)
            // minusMinutes and plusMinutes wrap past midnight. For example, a journey time of
            // 23:50 gives 23:20 before and 00:20 after.
            randomTime = halfHourBefore

            // Handle edge case where the interval is empty
            if (halfHourBefore != halfHourAfter) {
                // Generate a random time between "30 minutes before" and "30 minutes after"
                // edge case where start interval is greater than end interval
                randomTime = if (halfHourBefore < halfHourAfter) {
                    // With no wrap, the pick is a whole second inside the window. For example,
                    // 08:00 gives seconds 27000..30600, which is 07:30..08:30.
                    val randomSeconds = (halfHourBefore.toSecondOfDay()..halfHourAfter.toSecondOfDay())
                        .random()
                    LocalTime.ofSecondOfDay(randomSeconds.toLong())
                } else {
                    // When the window crosses midnight, the pick comes from 00:00..after joined
                    // with before..23:59:59. The union is a set of seconds, so each second is
                    // equally likely.
                    val intervalBeforeMidnight =
                        LocalTime.MIN.toSecondOfDay()..halfHourAfter.toSecondOfDay()
                    val intervalAfterMidnight =
                        halfHourBefore.toSecondOfDay()..LocalTime.MAX.toSecondOfDay()
                    (intervalBeforeMidnight union intervalAfterMidnight).random().run { LocalTime.ofSecondOfDay(this.toLong()) }
                }
            }
        }

        // Save the generated time
        appPreferences.versesNotificationTime.write(randomTime)
        return randomTime
    }
}
