/*
 * Loads one module's preview from the repository, passing the forceRefresh flag through, and maps
 * it into chapters of lesson previews with badge colours. It also sets the time the next module
 * unlocks.
 */
package app.coroutine.continuation

import app.badge.toBadgeColors
import app.cache.store.JourneyRepository
import app.time.DateTimeUtils
import journey.model.JourneyChapter
import journey.model.JourneyLessonPreview
import journey.model.JourneyModulePreview
import journey.model.LessonStatus

class JourneyPreviewUseCase(private val repository: JourneyRepository) {
    /**
     * Each lesson's status value is matched against the LessonStatus entries. An unmatched value
     * falls back to the first declared entry instead of failing. Lesson badges are optional and
     * stay null when absent, while chapter badges are always converted.
     */
    suspend fun getJourneyPreview(moduleId: String, forceRefresh: Boolean) = repository
        .fetchModulePreview(moduleId, forceRefresh)
        .let { response ->
            JourneyModulePreview(
                chapters = response.chapters.map { chapter ->
                    JourneyChapter(
                        id = chapter.id,
                        title = chapter.title,
                        badge = chapter.badgeApiModel.toBadgeColors(),
                        lessons = chapter.lessons.map { lesson ->
                            JourneyLessonPreview(
                                id = lesson.id,
                                title = lesson.title,
                                status = LessonStatus.entries.firstOrNull { it.value == lesson.status }
                                    ?: LessonStatus.entries.first(),
                                imageUrl = lesson.imageUrl,
                                orderId = lesson.orderId,
                                badge = lesson.badge?.toBadgeColors(),
                            )
                        },
                        lessonsCount = chapter.lessonsCount,
                        completedLessonsCount = chapter.completedLessonsCount,
                    )
                },
                nextModuleUnlockedAt = response.nextModuleUnlockedAt?.let {
                    // nextModuleUnlockedAt stays null when the response has none; only a present
                    // string is parsed by DateTimeUtils.parseToLocal.
                    DateTimeUtils.parseToLocal(it)
                },
            )
        }
}
