/*
 * Reminds the user about one lesson's uncompleted one-time action through the ReminderScheduler
 * base, configured by a LessonNotificationData. check allows sending only while the store holds a
 * notification for that lesson and checkEnabled agrees. sendNotification then only removes the
 * stored record. The title and body are fixed string resources, and the planned time comes
 * straight from the data.
 */
package app.notification2

import android.content.Context
import app.cache.store.NotificationStore
import app.model.chapter.LessonNotificationData
import app.model.chapter.NotificationChannelData
import channels.NotificationChannelType
import com.lanrilio.R
import io.sentry.NotificationController
import java.time.LocalTime
import reminders.ReminderScheduler

/**
 * Strategy for sending reminders about uncompleted lesson one-time actions.
 */
class NormeNiaNotificationStrategy(
    notificationStrategyController: NotificationController,
    private val lessonNotificationRepository: NotificationStore,
    private val lessonNotificationData: LessonNotificationData
) : ReminderScheduler(notificationStrategyController) {

    override val notificationId: Int = lessonNotificationData.notificationId
    /**
     * The tag includes lessonId, so each lesson gets its own tag; lesson 7 gives
     * lesson_reminder_7.
     */
    override val tag: String = "lesson_reminder_${lessonNotificationData.lessonId}"
    override val channel: NotificationChannelData = NotificationChannelData(NotificationChannelType.ACTIVITIES.channelId)

    override suspend fun check(): Boolean {
        return try {
            val data = lessonNotificationRepository.getNotification(
                lessonNotificationData.lessonId
            )
            if (data.getOrNull() == null) {
                false
            } else {
                checkEnabled()
            }
        } catch (_: Exception) {
            false
        }
    }

    override fun getTitle(context: Context): String {
        return context.getString(R.string.one_time_action_push_reminder_heading)
    }

    override fun getBody(context: Context): String {
        return context.getString(R.string.one_time_action_push_reminder_text)
    }

    override suspend fun sendNotification() {
        try {
            // Removes the lesson's stored record, which check requires to be present; any failure
            // here is ignored.
            lessonNotificationRepository.removeNotification(
                lessonNotificationData.lessonId
            )
        } catch (_: Exception) {
        }
    }

    override suspend fun getPlannedTime(): LocalTime {
        return lessonNotificationData.scheduledTime
    }
}
