/*
 * Holds the lesson feedback route's arguments as a serializable data class, so they can be encoded
 * into and decoded from a navigation entry.
 */
package app.navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so the encoded type name stays the same even if this class is moved or
 * renamed.
 */
@Serializable
@SerialName("com.lanrilio.ui.lesson.feedback.LessonFeedbackScreen.Args")
data class LessonFeedbackArgs(
    val lessonId: String,
    val source: String,
    val lessonTitle: String,
    val moduleId: String?,
    val moduleTitle: String?,
    val chapterId: String,
    val isLastLessonInChapter: Boolean
) {
    /**
     * The text starts with "Args(" rather than the class name.
     */
    override fun toString(): String =
        "Args(lessonId=$lessonId, source=$source, lessonTitle=$lessonTitle, moduleId=$moduleId, " +
            "moduleTitle=$moduleTitle, chapterId=$chapterId, isLastLessonInChapter=$isLastLessonInChapter)"
}
