/*
 * Serializable record of a lesson notification, holding the lesson id, scheduled time of day,
 * creation timestamp and notification id; custom serializers write the java.time fields.
 */
package app.model.chapter

import com.lanrilio.core.utils.date.LocalDateTimeSerializer
import com.lanrilio.core.utils.date.LocalTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.LocalDateTime
import java.time.LocalTime

@Serializable
@SerialName("com.lanrilio.core.notification.data.LessonNotificationData")
data class LessonNotificationData(
    val lessonId: String,
    @Serializable(with = LocalTimeSerializer::class)
    val scheduledTime: LocalTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val createdAt: LocalDateTime,
    val notificationId: Int,
)
