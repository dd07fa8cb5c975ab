/*
 * Holds the UI state of one lesson screen: identifiers, a loading flag, the page position, the
 * sections, and one state object per activity kind. Two derived properties read this state: one
 * picks the active activity by page, and one builds analytics parameters.
 */
package app.lesson2

import app.experiments.PremiumListeningAccess
import app.lesson.LessonSource
import app.mvi.UiState
import app.content.model.LessonSection
import kotlinx.collections.immutable.ImmutableList

/**
 * currentActivity ignores the activities list and uses a fixed order: page 0 gives prayerState, 1
 * scriptureState, 2 quizState and 3 oneTimeState, while page 4 or -1 gives null.
 */
data class LessonState(
    val lessonId: String,
    val chapterId: String,
    val isLoading: Boolean,
    val title: String,
    val currentPage: Int,
    val activities: ImmutableList<LessonSection>,
    val prayerState: PrayerState,
    val scriptureState: ScriptureState,
    val oneTimeState: OneTimeState,
    val quizState: QuizState,
    val isFromWebOnBoarding: Boolean,
    val moduleId: String?,
    val moduleTitle: String?,
    val isLastLessonInModule: Boolean?,
    val isLastLessonInChapter: Boolean,
    val passedModulesCount: Int?,
    val source: LessonSource,
    val isUserRated: Boolean,
    val premiumListeningAccess: PremiumListeningAccess
    ) : UiState {
    // State of the activity on the current page, or null when the page is out of range.
    val currentActivity: Keyed?
        get() =
            listOf(
                prayerState,
                scriptureState,
                quizState,
                oneTimeState
            ).getOrNull(currentPage)

    /**
     * The module entries are null when moduleTitle or moduleId is null, so the values are
     * nullable; the referer comes from the lesson source.
     */
    val analyticsParams: Map<String, String?>
        get() =
            mapOf(
                "lesson_id" to lessonId,
                "lesson_title" to title,
                "referer" to source.referer,
                "module_title" to moduleTitle,
                "module_id" to moduleId
            )
}
