/*
 * Fetches the last unlocked lesson and wraps it with the module and chapter end flags, the
 * completion image and the parsed next unlock time.
 */
package app.coroutine.continuation

import app.cache.store.JourneyRepository
import app.time.DateTimeUtils
import journey.model.JourneyLastUnlockedLesson
import app.mapper.toLesson

class LastUnlockedLessonUseCase(private val repository: JourneyRepository) {
    /**
     * nextLessonUnlockedAt is null when the response has none; otherwise the string goes through
     * parseToLocal.
     */
    suspend fun getLastUnlockedLesson(forceRefresh: Boolean) = repository
        .fetchLastUnlockedLesson(forceRefresh)
        .let { response ->
            JourneyLastUnlockedLesson(
                lesson = response.lesson.toLesson(),
                nextLessonUnlockedAt = response.nextLessonUnlockedAt?.let { DateTimeUtils.parseToLocal(it) },
                isLastLessonInModule = response.isLastLessonInModule,
                isLastLessonInChapter = response.isLastLessonInChapter,
                moduleCompletedImageUrl = response.moduleCompletedImageUrl
            )
        }
}
