package reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.model.chapter.ExactAlarmData
import app.model.chapter.NotificationChannelData

/**
 * A reminder that NotificationScheduler schedules with AlarmManager and shows when the alarm fires.
 * The tag names the reminder in the alarm and click intents ("notification_type"); the notification
 * id (plus 100) is the id of the posted notification.
 */
abstract class ReminderBase {
    abstract val notificationId: Int
    abstract val tag: String
    abstract val channel: NotificationChannelData

    /** Whether the alarm may fire in Doze. */
    open val allowWhileIdle: Boolean = true

    /** What a tap on the posted notification starts. */
    open val target: SchedulerTarget = SchedulerTarget.ACTIVITY

    val id: String get() = tag

    fun numericId(): Int = notificationId

    fun strategyId(): String = tag

    fun generateId(): String = tag

    fun channelData(): NotificationChannelData = channel

    abstract fun getTitle(context: Context): String?

    abstract fun getBody(context: Context): String?

    fun getMessage(context: Context): String? = getBody(context)

    /** Whether the notification is shown when its alarm fires. */
    open suspend fun check(): Boolean = true

    suspend fun shouldShow(): Boolean = check()

    /** Called once the notification is posted. */
    open suspend fun sendNotification() {}

    suspend fun onShown() = sendNotification()

    open suspend fun onReminderOpened(intent: Intent) {}

    suspend fun handleClick(intent: Intent) = onReminderOpened(intent)

    /** Sets the alarm that fires pendingIntent; null when nothing was scheduled. */
    abstract suspend fun scheduleReminder(alarmManager: AlarmManager?, pendingIntent: PendingIntent): ExactAlarmData?

    suspend fun schedule(alarmManager: AlarmManager?, pendingIntent: PendingIntent): ExactAlarmData? =
        scheduleReminder(alarmManager, pendingIntent)
}
