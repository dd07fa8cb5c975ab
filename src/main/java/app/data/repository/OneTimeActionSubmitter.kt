package app.data.repository

import app.cache.store.JourneyRepository
import app.content.model.QuizActivity
import app.mapper.LessonMapper
import app.model.serial.QuestionProgress
import app.model.serial.QuizProgressRequest
import com.lanrilio.data.network.model.LessonApiModel

class OneTimeActionSubmitter(private val repository: JourneyRepository) {
    suspend fun submitOneTimeAction(
        moduleId: String,
        lessonId: String,
        questionId: String,
        selectedAnswerId: String
    ): QuizActivity? {
        // Wraps the one answered question in a single-item progress request.
        val progressRequest = QuizProgressRequest(
            questions = listOf(
                QuestionProgress(
                    questionId = questionId,
                    selectedAnswerId = selectedAnswerId
                )
            )
        )
        // Sent before the reload so the returned activity reflects the submitted answer.
        repository.updateLessonStatus(
            moduleId = moduleId,
            lessonId = lessonId,
            update = progressRequest
        )

        val lesson = repository.unlockModule(moduleId)
        // Null unless the first one-time action activity maps to a QuizActivity.
        val activity = lesson.activities
            .firstOrNull { it is LessonApiModel.OneTimeActionActivityApiModel }
            ?.let { LessonMapper.toActivity(it, null) } as? QuizActivity

        return activity
    }
}
