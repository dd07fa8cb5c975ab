/*
 * Replaces a lesson's reminder with one at a new time of day. It cancels the existing reminder,
 * saves a fresh record and reads it back so the alarm uses the stored copy. Any error other than
 * cancellation along the way becomes a failed Result.
 */
package app.normenia

import app.cache.store.NotificationStore
import app.lesson.NormeNiaFactory as AppContainer
import app.model.chapter.LessonNotificationData
import app.notification.NotificationScheduler
import app.notification2.NormeNiaNotificationStrategy
import app.reminder.CancelNormeNiaUseCase
import java.time.LocalDateTime
import java.time.LocalTime
import kotlin.coroutines.cancellation.CancellationException

class NormeNiaRescheduler(
    private val lessonNotificationRepository: NotificationStore,
    private val notificationScheduler: NotificationScheduler,
    private val strategyFactory: AppContainer,
    private val cancelNormeNiaUseCase: CancelNormeNiaUseCase,
) {
    suspend fun rescheduleReminder(lessonId: String, scheduledTime: LocalTime): Result<Unit> {
        return try {
            // getOrThrow turns a failed cancel into an exception, so nothing is saved when
            // cancelling fails.
            cancelNormeNiaUseCase.cancel(lessonId).getOrThrow()

            // An id of 0 lets the store assign one; the current time is stamped as its creation.
            val notificationData = LessonNotificationData(
                lessonId = lessonId,
                scheduledTime = scheduledTime,
                createdAt = LocalDateTime.now(),
                notificationId = 0
            )

            lessonNotificationRepository.saveNotification(notificationData).getOrThrow()

            // Read back after saving so the strategy gets the record as stored, including any id
            // the store assigned.
            val savedData = lessonNotificationRepository.getNotification(lessonId).getOrThrow()
                ?: throw IllegalStateException("Failed to retrieve saved notification data")

            val strategy = NormeNiaNotificationStrategy(
                strategyFactory.multiTaskDelegate,
                strategyFactory.notificationStore,
                lessonNotificationData = savedData
            )
            notificationScheduler.scheduleAlarm(strategy)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
