/*
 * Holds the notification controller and the store once, so that each call to create needs only the
 * stored lesson data to build a NormeNiaNotificationStrategy.
 */
package app.lesson

import app.cache.store.NotificationStore
import app.model.chapter.LessonNotificationData
import app.notification2.NormeNiaNotificationStrategy
import io.sentry.NotificationController

/** Builds the lesson reminder of one stored lesson notification. */
class NormeNiaFactory(
    val multiTaskDelegate: NotificationController,
    val notificationStore: NotificationStore,
) {
    fun create(data: LessonNotificationData): NormeNiaNotificationStrategy =
        NormeNiaNotificationStrategy(multiTaskDelegate, notificationStore, data)
}
