/*
 * Reduces daily-prayer lesson events into new LessonState copies, each wrapped in a ReduceResult
 * with deferred analytics in sideEffect. The highlight handlers call one injected collaborator
 * each and keep prayerState.highlights in line with its answer: the returned highlight is appended
 * on create, entries are dropped by id on a successful delete, and the returned highlight replaces
 * its match on update. Completion advances currentPage for in-app lessons, while web-onboarding
 * lessons keep their state and instead emit a paywall navigation in effects.
 */
package app.lesson

import app.analytics3.AnalyticsTracker
import app.config2.RemoteConfigReader
import app.highlights.Prayer
import app.highlights.create
import app.lesson2.BookmarkClicked
import app.highlights.TextHighlight
import app.lesson2.LessonState
import app.mvi.ReduceResult
import app.lesson2.NavigateTo
import app.data.repository.PrayerActivityLoader
import app.highlight.domain.FetchHighlight
import app.highlight.domain.HighlightByIdFetcher
import app.highlight.domain.HighlightSource

/**
 * The constructor holds the collaborators used by the handlers; reduce passes this instance and
 * index 0 to ReducerFunctionRef along with the event and state.
 */
class DailyPrayerHighlights(
    val remoteConfig: RemoteConfigReader,
    val completePrayerActivityUseCase: PrayerActivityLoader,
    val createHighlightUseCase: FetchHighlight,
    val deleteHighlightUseCase: HighlightSource,
    val updateHighlightUseCase: HighlightByIdFetcher,
    val analyticsTracker: AnalyticsTracker,
    ) {
    /** One lesson event applied to [state]; the branch for this reducer is in [ReducerFunctionRef]. */
    suspend fun reduce(state: app.lesson2.LessonState, event: app.lesson2.Message2): app.mvi.ReduceResult =
        ReducerFunctionRef(this, 0).invoke(event, state)


    suspend fun createHighlight(
        state: LessonState,
        intent: BookmarkClicked,
    ): ReduceResult {
        // The source ties the highlight to this lesson's prayer activity, and startIndexInSource
        // anchors it within the prayer text.
        val newHighlight = TextHighlight.create(
            content = intent.text,
            startIndexInSource = intent.startIndex,
            source = Prayer(
                lessonId =  state.lessonId,
                activityId = state.prayerState.activityId,
            ),
            color = intent.markup.color,
            isUnderlined = intent.markup.isUnderlined,
        )

        // The collaborator's result, not newHighlight, goes into state and analytics, so later
        // delete and update calls match on whatever id it carries.
        val highlight = createHighlightUseCase(newHighlight)

        // Appends without checking for an existing entry, so the same highlight can appear twice.
        val updatedHighlights = state.prayerState.highlights.toMutableList().apply {
            add(highlight)
        }

        // Tracking runs later through sideEffect and reads title and moduleId from the state
        // passed in, which these copies leave unchanged.
        return ReduceResult(
            state = state.copy(
                prayerState = state.prayerState.copy(
                    highlights = updatedHighlights,
                ),
            ),
            sideEffect = { trackHighlightSaved(state, highlight) },
        )
    }

    suspend fun completePrayerActivity(
        state: LessonState,
        mode: String,
    ): ReduceResult {
        val tutorialType = remoteConfig.getOnboardingTutorialType()

        // An already completed prayer skips the load and only advances the page.
        val newState = if (state.prayerState.isCompleted) {
            if (state.isFromWebOnBoarding) state
            else {
                state.copy(
                    currentPage = state.currentPage + 1,
                )
            }
        } else {
            // A null result counts as not completed, so for page 3 the new state is page 4 with
            // isCompleted false.
            val dailyPrayerActivity = completePrayerActivityUseCase.getPrayerActivity(
                lessonId = state.lessonId,
                activityId = state.prayerState.activityId,
            )

            // Web-onboarding lessons discard the loaded result and keep the state as it was.
            if (state.isFromWebOnBoarding) state
            else {
                state.copy(
                    currentPage = state.currentPage + 1,
                    prayerState = state.prayerState.copy(
                        isCompleted = dailyPrayerActivity?.isCompleted ?: false,
                    ),
                )
            }
        }

        // The paywall navigation is sent only for web onboarding. It steps back one screen and
        // opens the paywall ("payment"); its route takes no tutorial type.
        val paywallSideEffect = if (state.isFromWebOnBoarding) {
            // The navigation runs with tryToShowMessage off.
            NavigateTo(tryToShowMessage = false) {
                it.popBackStack()
                it.navigate("payment")
            }
        } else {
            null
        }

        val sideEffects = listOfNotNull(paywallSideEffect)

        // effects is empty for in-app lessons and holds only the paywall navigation for web
        // onboarding.
        return ReduceResult(
            state = newState,
            effects = sideEffects,
            // Logs the step from the prayer to the next activity, with the completion [mode].
            sideEffect = {
                analyticsTracker.logEvent(
                    "lesson_enrollment_step",
                    state.analyticsParams + mapOf(
                        "activity_type_from" to "daily_prayer",
                        "activity_type_next" to if (state.isFromWebOnBoarding) "first_step" else "todays_scripture",
                    ) + mapOf("method" to mode),
                )
            },
        )
    }

    suspend fun deleteHighlight(
        state: LessonState,
        highlight: TextHighlight,
    ): ReduceResult {
        val highlightId = highlight.id
        // The boolean result decides whether local state changes.
        val deleted = deleteHighlightUseCase(highlightId)

        val newState = if (deleted) {
            // Removes every entry with that id, not just the first.
            val filteredHighlights = state.prayerState.highlights.filterNot { it.id == highlight.id }

            state.copy(
                prayerState = state.prayerState.copy(
                    highlights = filteredHighlights,
                ),
            )
        } else {
            // On a failed delete the list stays as it was.
            state
        }

        // The delete event is logged whether or not the delete succeeded.
        return ReduceResult(
            state = newState,
            sideEffect = { analyticsTracker.trackEvent("highlight_delete", emptyMap<String, Any>()) },
        )
    }

    suspend fun updateHighlight(
        state: LessonState,
        highlight: TextHighlight,
    ): ReduceResult {
        val updatedHighlight = updateHighlightUseCase.fetch(highlight)

        val updatedHighlights = state.prayerState.highlights.toMutableList()
        // The match uses the returned highlight's id; with no match, index is -1 and the list is
        // kept, though state is still copied.
        val index = updatedHighlights.indexOfFirst { it.id == updatedHighlight.id }
        if (index >= 0) {
            updatedHighlights[index] = updatedHighlight
        }

        // No analytics side effect is attached to updates.
        return ReduceResult(
            state = state.copy(
                prayerState = state.prayerState.copy(
                    highlights = updatedHighlights.toList(),
                ),
            ),
        )
    }

    /** Logs that the highlight editor was opened. */
    fun onEditHighlightOpened() {
        // Sends no parameters, unlike the map-based trackEvent calls.
        analyticsTracker.logEvent("highlight_edit", null)
    }

    /**
     * Called from createHighlight's deferred sideEffect; a null color is logged as null, and note
     * is reduced to whether one exists.
     */
    internal fun trackHighlightSaved(
        state: LessonState,
        highlight: TextHighlight,
    ) {
        analyticsTracker.trackEvent(
            "highlight_save",
            mapOf(
                "referer" to "daily_prayer",
                "color" to highlight.markup.color?.name,
                "is_underlined" to highlight.markup.isUnderlined,
                "note" to (highlight.note != null),
                "module_title" to state.title,
                "module_id" to state.moduleId,
            ),
        )
    }
}
