/*
 * Schedules a daily reminder alarm at a time supplied by subclasses and records analytics when it
 * is set up and when it is opened. scheduleReminder gets the next trigger instant from
 * computeTriggerTime, chooses an exact or inexact AlarmManager call from the exact-alarm
 * permission and allowWhileIdle, tracks the setup and returns ExactAlarmData describing the alarm.
 * getPlannedTime is read more than once per scheduling, so a value that changes between reads
 * would make the logged time differ from the scheduled one.
 */
package reminders

import app.model.chapter.ExactAlarmData
import app.analytics3.AnalyticsTracker
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import io.sentry.NotificationController
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

abstract class ReminderScheduler(
    private val controller: NotificationController
) : ReminderBase() {

    override val allowWhileIdle: Boolean = true

    /**
     * The reminder counts as active only while the controller reports notifications enabled.
     */
    override suspend fun check(): Boolean = checkEnabled()

    protected suspend fun checkEnabled(): Boolean {
        return  (controller.isEnabled())
    }

    protected abstract suspend fun getPlannedTime(): LocalTime

    /**
     * The notificationId extra may be absent, in which case the type is logged as null.
     */
    override suspend fun onReminderOpened(intent: Intent) {
        val time = getPlannedTime().toString()
        controller.analyticsTracker.track(
            "push_reminder_open",
            mapOf(
                "type" to intent.getStringExtra("notificationId"),
                "time_opened" to LocalDateTime.now().toString(),
                "time" to time,
                "from_backend" to false
            )
        )
    }

    override suspend fun scheduleReminder(
        alarmManager: AlarmManager?,
        pendingIntent: PendingIntent
    ): ExactAlarmData? {
        val timeInMillis = computeTriggerTime()

        // Returns null without touching AlarmManager when no positive trigger time was produced.
        if (timeInMillis <= 0L) return null

        // From Android 12 (API S) exact alarms need the app's permission; on earlier versions
        // exact scheduling is treated as always allowed.
        val canExact = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            alarmManager?.canScheduleExactAlarms() == true
        } else true

        if (canExact) {
            if (allowWhileIdle) {
                alarmManager!!.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timeInMillis,
                    pendingIntent
                )
            } else {
                alarmManager!!.setExact(
                    AlarmManager.RTC_WAKEUP,
                    timeInMillis,
                    pendingIntent
                )
            }
        } else {
            // Inexact variants let the system defer or batch the alarm instead of firing at the
            // exact millisecond.
            if (allowWhileIdle) {
                alarmManager!!.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    timeInMillis,
                    pendingIntent
                )
            } else {
                alarmManager!!.set(
                    AlarmManager.RTC_WAKEUP,
                    timeInMillis,
                    pendingIntent
                )
            }
        }

        controller.analyticsTracker.track(
            "push_reminder_set_up",
            mapOf(
                "type" to generateId(),
                "time" to getPlannedTime().toString()
            )
        )

        return ExactAlarmData(
            triggerAt = timeInMillis,
            id = generateId(),
            allowWhileIdle = allowWhileIdle
        )
    }

    private suspend fun computeTriggerTime(): Long {
        val time = getPlannedTime()
        val today = LocalDate.now()
        var triggerTime = today.atTime(time)

        // Example: planned 08:00 with now 09:30 gives today 08:00, already past, so tomorrow 08:00
        // is used; the one-second margin also moves a time equal to now to the next day.
        if (triggerTime.isBefore(LocalDateTime.now().plusSeconds(1))) {
            triggerTime = triggerTime.plusDays(1)
        }

        // The offset is looked up for the trigger moment itself, so a daylight-saving change
        // before tomorrow's trigger uses the offset in force at that time.
        return triggerTime!!
            .toInstant(ZoneId.systemDefault().rules.getOffset(triggerTime))
            .toEpochMilli()
    }
}
