package app.cache.store

import app.lesson.NormeNiaFactory
import app.notification2.VerseNotificationStrategy
import reminders.ReminderBase

/** The reminders of this session: the daily verse and one reminder per stored lesson notification. */
class NotificationsProvider(
    private val versesNotificationStrategy: VerseNotificationStrategy,
    private val lessonNotificationRepository: NotificationStore,
    private val normeNiaFactory: NormeNiaFactory,
    private val maxLessonReminders: Int,
) {
    suspend fun loadSessionEvents(): List<ReminderBase> {
        val lessons = lessonNotificationRepository.getAllNotifications().getOrDefault(emptyList())
        return listOf<ReminderBase>(versesNotificationStrategy) +
            lessons.take(maxLessonReminders).map { normeNiaFactory.create(it) }
    }
}
