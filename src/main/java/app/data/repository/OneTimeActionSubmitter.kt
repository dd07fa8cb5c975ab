/*
 * Records one selected answer by sending a single-question QuizProgressRequest through
 * updateLessonStatus, then fetches the lesson and returns its first quiz activity as a
 * QuizActivity. The fetch starts only after the status update returns, so an exception from the
 * update ends the call before any fetch.
 */
package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.QuizActivity
import app.mapper.toActivity
import app.model.serial.QuestionProgress
import app.model.serial.QuizProgressRequest
import com.lanrilio.data.network.model.LessonApiModel

class OneTimeActionSubmitter(private val repository: JourneyRepository) {
    suspend fun submitOneTimeAction(
        lessonId: String,
        activityId: String,
        questionId: String,
        selectedAnswerId: String
    ): QuizActivity? {
        val progressRequest = QuizProgressRequest(
            questions = listOf(
                QuestionProgress(
                    id = questionId,
                    selectedAnswerId = selectedAnswerId
                )
            )
        )
        // The caller's lessonId is passed as moduleId and activityId as lessonId, so keep this
        // mapping when changing callers.
        repository.updateLessonStatus(
            moduleId = lessonId,
            lessonId = activityId,
            update = progressRequest
        )

        // The same lessonId that was sent as moduleId selects the lesson to fetch.
        val lesson = repository.fetchLesson(lessonId)
        // Null when the lesson has no quiz activity.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.QuizActivityApiModel }
            ?.toActivity(null) as? QuizActivity

        return activity
    }
}
