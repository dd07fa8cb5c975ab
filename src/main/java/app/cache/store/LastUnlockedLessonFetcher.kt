/*
 * Reads the last unlocked lesson from JourneyRepository and, when filterReflections is set,
 * returns a copy whose lesson keeps only the non-reflection activities, with their order and all
 * other fields unchanged.
 */
package app.cache.store

import com.lanrilio.data.network.model.LessonApiModel
import com.lanrilio.data.network.model.journey.JourneyLastUnlockedLessonApiModel

/**
 * Fetches the user's last unlocked lesson, optionally without its reflection activities.
 */

class LastUnlockedLessonFetcher(
    private val repository: JourneyRepository,
    private val filterReflections: Boolean,
) {

    suspend operator fun invoke(): JourneyLastUnlockedLessonApiModel {
        return repository.fetchLastUnlockedLesson()
            .let {
                // The filter keeps order, so [reading, reflection, quiz] becomes [reading, quiz],
                // and a lesson with only reflections ends with an empty list.
                if (filterReflections) {
                    it.copy(
                        lesson = it.lesson.copy(
                            activities = it.lesson.activities.filter { activity ->
                                activity !is LessonApiModel.ReflectionActivityApiModel
                            }
                        )
                    )
                } else {
                    // With the flag off, the repository's object is returned as is, not copied.
                    it
                }
            }
    }
}
