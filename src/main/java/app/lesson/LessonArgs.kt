/*
 * Carries what is needed to open a lesson screen: the lesson, its source, an optional highlight,
 * module context and display flags.
 */
package app.lesson

import app.content.model.Lesson
import app.highlights.TextHighlight
import kotlinx.serialization.Serializable

/**
 * Properties that have defaults may be left out of the serialized input; the rest must be present.
 */
@Serializable
data class LessonArgs(
    val lesson: Lesson,
    val source: LessonSource,
    val activeLessonIndex: Int = -1,

    val highlight: TextHighlight? = null,
    val shouldShowTooltip: Boolean,
    val isFromWebOnboarding: Boolean = false,
    val moduleTitle: String?,
    val moduleId: String?,
    val passedModulesCount: Int?,
    val isLastLessonInModule: Boolean?,
    val isLastLessonInChapter: Boolean,
    val isAudioModeEnabled: Boolean,
)
