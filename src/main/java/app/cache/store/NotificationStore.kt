/*
 * Keeps one scheduled notification per lesson, stored as a single JSON object keyed by lesson id
 * in an app preference. Each public call takes the mutex, loads the whole map, changes or reads
 * it, and for changes writes the whole map back. Errors are returned as Result failures rather
 * than thrown. New notification ids are assigned during a save, while the lock is already held.
 */
package app.cache.store

import app.model.chapter.LessonNotificationData
import app.prefs.AppPreferences
import data.prefs.StoreHelper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import timber.log.Timber
import kotlin.math.max

class NotificationStore(private val appPreferences: AppPreferences) {

    /**
     * Guards each load-modify-write of the stored map; a Mutex is not reentrant, so private
     * helpers called under it must not lock again.
     */
    private val mutex = Mutex()

    suspend fun removeNotification(lessonId: String): Result<Unit> =
        mutex.withLock {
            try {
                val map = loadNotificationMap().toMutableMap()
                // Removing an id that is not stored still rewrites the map and returns success.
                map.remove(lessonId)

                StoreHelper.write(
                    appPreferences.lessonNotifications,
                    Json.encodeToString(
                        MapSerializer(String.serializer(), LessonNotificationData.serializer()),
                        map
                    )
                )

                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    suspend fun getAllNotifications(): Result<List<LessonNotificationData>> =
        mutex.withLock {
            try {
                Result.success(loadNotificationMap().values.toList())
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    suspend fun getNotification(lessonId: String): Result<LessonNotificationData?> =
        mutex.withLock {
            try {
                // An unknown lesson id gives a successful null, not a failure.
                Result.success(loadNotificationMap()[lessonId])
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * An empty stored string means nothing has been saved yet. Unreadable or outdated JSON is
     * replaced with "{}" so later calls start from an empty map instead of failing each time.
     */
    private suspend fun loadNotificationMap(): Map<String, LessonNotificationData> {
        return try {
            val jsonString = StoreHelper.read(appPreferences.lessonNotifications)

            if (jsonString.isEmpty()) {
                emptyMap()
            } else {
                Json.decodeFromString(
                    MapSerializer(String.serializer(), LessonNotificationData.serializer()),
                    jsonString
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Clearing lesson notifications due to data model change/corruption")
            StoreHelper.write(appPreferences.lessonNotifications, "{}")
            emptyMap()
        }
    }

    /**
     * Called only from saveNotification while the mutex is held, so it loads the map directly and
     * does not lock.
     */
    private suspend fun generateNotificationId(): Int {
        return try {
            val existingData = loadNotificationMap().values
            val maxExistingId = existingData.maxOfOrNull { it.notificationId } ?: 10000
            // Takes the larger of one above the highest stored id and a clock-derived value of at
            // least 10000; e.g. a stored maximum of 10005 and a clock term of 5000 (raised to
            // 10000) give 10006.
            val baseId = max(maxExistingId + 1, (System.currentTimeMillis() % Int.MAX_VALUE).toInt().coerceAtLeast(10000))

            // Ids above Int.MAX_VALUE - 1000 are avoided; in that case the lowest unused id from
            // 10000 upward is taken instead.
            if (baseId <= Int.MAX_VALUE - 1000) baseId else {
                // Fallback: find first available ID in range 10000 onwards
                val usedIds = loadNotificationMap().values.map { it.notificationId }.toSet()
                var candidateId = 10000
                while (candidateId in usedIds && candidateId <= Int.MAX_VALUE - 1000) {
                    candidateId++
                }
                if (candidateId <= Int.MAX_VALUE - 1000) candidateId else 10000
            }
        } catch (e: Exception) {
            // Fallback to timestamp-based ID if anything goes wrong
            Timber.d(e, "Failed to get notifications for ID generation, using fallback")
            val timestampId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt().coerceAtLeast(10000)
            if (timestampId > Int.MAX_VALUE - 1000) {
                // Wraps a too-large clock value back into the range starting at 10000.
                10000 + (timestampId % (Int.MAX_VALUE - 11000))
            } else {
                timestampId
            }
        }
    }

    suspend fun saveNotification(notification: LessonNotificationData): Result<Unit> =
        mutex.withLock {
            try {
                val map = loadNotificationMap().toMutableMap()

                // An id of 0 marks a notification that has no id yet.
                val notificationToSave = if (notification.notificationId == 0) {
                    notification.copy(notificationId = generateNotificationId())
                } else {
                    notification
                }

                // Saving again for the same lesson replaces its earlier entry.
                map[notificationToSave.lessonId] = notificationToSave

                StoreHelper.write(
                    appPreferences.lessonNotifications,
                    Json.encodeToString(
                        MapSerializer(String.serializer(), LessonNotificationData.serializer()),
                        map
                    )
                )

                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
