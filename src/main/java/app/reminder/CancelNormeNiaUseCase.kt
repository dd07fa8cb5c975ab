package app.reminder

import app.cache.store.NotificationStore

/**
 * Cancels the reminder to finish a lesson's one-time action by dropping its stored record: the reminder's check finds
 * no record for the lesson and sends nothing.
 */
class CancelNormeNiaUseCase(
    private val notificationStore: NotificationStore,
) {
    suspend fun cancel(lessonId: String): Result<Unit> = notificationStore.removeNotification(lessonId)

    suspend operator fun invoke(lessonId: String): Result<Unit> = cancel(lessonId)
}
