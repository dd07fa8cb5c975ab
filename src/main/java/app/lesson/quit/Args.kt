/*
 * Carries the lesson, step, referer and optional module details to the quit-question route,
 * serialized under a fixed serial name.
 */
package app.lesson.quit

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.lesson.quit.QuitQuestionLessonDialog.Args")
data class Args(val lessonId: String,
                val lessonTitle: String,
                val currentStep: String,
                val referer: String,
                val moduleId: String?,
                val moduleTitle: String?,
)
