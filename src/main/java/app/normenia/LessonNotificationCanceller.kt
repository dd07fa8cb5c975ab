/*
 * Passes a lesson id to the notification store's lookup and returns whatever that lookup yields.
 */
package app.normenia

import app.cache.store.NotificationStore

class LessonNotificationCanceller(
    private val lessonNotificationRepository: NotificationStore,
) {

    suspend fun clearNotifications(lessonId: String) =
        lessonNotificationRepository.getNotification(lessonId)
}
