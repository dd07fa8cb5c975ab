/*
 * Applies lesson events about the scripture activity to a LessonState and returns a new state,
 * often with a side effect. Each reducer calls one injected use case to create, delete or update a
 * highlight or to load the activity. It then copies the per-block highlight map and list instead
 * of mutating them, so the incoming state stays as it was. Analytics go out from side-effect
 * lambdas or directly through the tracker held here, and reduce hands dispatch to
 * ReducerFunctionRef with selector 1.
 */
package app.lesson

import app.analytics3.AnalyticsTracker
import app.content.model.ScriptureActivity
import app.data.repository.ScriptureActivityLoader
import app.highlight.domain.FetchHighlight
import app.highlight.domain.HighlightByIdFetcher
import app.highlight.domain.HighlightSource
import app.highlights.Scripture
import app.highlights.TextHighlight
import app.highlights.create
import app.lesson2.LessonState
import app.lesson2.OnBookmarkClicked
import app.mvi.ReduceResult
import app.prefs.AppPreferences
import data.prefs.write

class ScriptureHighlighter(
    private val appPreferences: AppPreferences,
    private val completeScriptureActivityUseCase: ScriptureActivityLoader,
    private val createHighlightUseCase: FetchHighlight,
    private val deleteHighlightUseCase: HighlightSource,
    private val updateHighlightUseCase: HighlightByIdFetcher,
    private val analyticsTracker: AnalyticsTracker,
) {
    /** One lesson event applied to [state]; the branch for this reducer is in [ReducerFunctionRef]. */
    suspend fun reduce(state: app.lesson2.LessonState, event: app.lesson2.Message2): app.mvi.ReduceResult =
        ReducerFunctionRef(this, 1).invoke(event, state)

    /**
     * Stores false in the intro highlights dialog preference and returns the state as it was, with
     * no side effect.
     */
    suspend fun setHighlightPreference(state: LessonState): ReduceResult {
        appPreferences.shouldShowIntroHighlightsDialog.write(false)
        return ReduceResult(state = state)
    }

    suspend fun createHighlight(state: LessonState, option: OnBookmarkClicked): ReduceResult {
        // The Scripture source records the block index, which updateHighlight later reads back to
        // find the block to change.
        val scriptureReference = Scripture(state.lessonId, state.scriptureState.activityId, option.blockIndex)
        val saveMarkup = option.markup
        val rawHighlight = TextHighlight.create(content = option.text, startIndexInSource = option.startIndex, source = scriptureReference, color = saveMarkup.color, isUnderlined = saveMarkup.isUnderlined)
        // The value returned by the use case is the one kept in state and logged, not the raw
        // highlight built above.
        val highlight = createHighlightUseCase(rawHighlight)
        // A block with no highlights starts from an empty list, and the new highlight goes at the
        // end; for example, block 3 holding [a, b] becomes [a, b, h].
        val newHighlightsForBlock = state.scriptureState.highlights.getOrDefault(option.blockIndex, emptyList()).toMutableList()
        newHighlightsForBlock.add(highlight)
        val updatedProjectHighlights = state.scriptureState.highlights.toMutableMap()
        updatedProjectHighlights[option.blockIndex] = newHighlightsForBlock
        val newState = state.copy(scriptureState = state.scriptureState.copy(highlights = updatedProjectHighlights))
        // The logged title and module id come from the pre-update state, and this method does not
        // change them.
        return ReduceResult(sideEffect = { logHighlightSave(this, state, highlight) }, state = newState)
    }

    suspend fun completeModule(state: LessonState, activityId: String): ReduceResult {
        val completedActivityScripture = state.scriptureState
        val newState: LessonState
        // An activity already marked completed only advances the page; otherwise the activity is
        // reloaded to read its completion flag.
        if (completedActivityScripture.isCompleted) newState = state.copy(currentPage = state.currentPage + 1) else {
            val activity: ScriptureActivity? = completeScriptureActivityUseCase.getScriptureActivity(state.lessonId, completedActivityScripture.activityId)
            // A missing activity counts as not completed.
            val isCompleted = activity?.isCompleted ?: false; newState = state.copy(currentPage = state.currentPage + 1, scriptureState = completedActivityScripture.copy(isCompleted = isCompleted))
        }
        // The effect is emitted in both branches and gets the state from before the page advance.
        // Logs the step from the scripture to the quiz, with the completion mode ([activityId]).
        return ReduceResult(state = newState, sideEffect = {
            analyticsTracker.logEvent("lesson_enrollment_step", state.analyticsParams +
                mapOf("activity_type_from" to "todays_scripture", "activity_type_next" to "quiz") + mapOf("method" to activityId))
        })
    }

    suspend fun deleteHighlight(state: LessonState, highlight: TextHighlight): ReduceResult {
        // State changes only when the use case reports the deletion as done.
        val deleted = deleteHighlightUseCase(highlight.id)
        var newState = state
        if (deleted) {
            val completedActivityScripture = state.scriptureState
            // Finds the block by list membership; if no block holds the highlight, the key is -1,
            // and an empty list is then stored under -1.
            val blockIndex = completedActivityScripture.highlights.entries.firstOrNull { highlight in it.value }?.key ?: -1
            val newHighlightsForBlock = completedActivityScripture.highlights.getOrDefault(blockIndex, emptyList()).filter { it.id != highlight.id }
            val updatedProjectHighlights = completedActivityScripture.highlights.toMutableMap()
            updatedProjectHighlights[blockIndex] = newHighlightsForBlock
            newState = state.copy(scriptureState = completedActivityScripture.copy(highlights = updatedProjectHighlights))
        }
        // The delete event is tracked even when the use case returned false.
        return ReduceResult(state = newState, sideEffect = { analyticsTracker.trackEvent("highlight_delete", emptyMap<String, Any>()) })
    }

    suspend fun updateHighlight(state: LessonState, highlight: TextHighlight): ReduceResult {
        // State is built from the fetched result, not from the highlight passed in.
        val updated = updateHighlightUseCase.fetch(highlight)
        val source = updated.source
        // Only highlights with a Scripture source can be placed in a block, so any other source
        // leaves the state as it was.
        return if (source is Scripture) {
            val blockIndex = source.blockIndex
            val updatedProjectHighlights = state.scriptureState.highlights.toMutableMap()
            val newHighlightsForBlock = state.scriptureState.highlights.getOrDefault(blockIndex, emptyList()).toMutableList()
            val index = newHighlightsForBlock.indexOfFirst { it.id == updated.id }
            // A match is replaced at its position to keep the order; an id not found in the block
            // leaves the map contents as they were, though the state is still copied.
            if (index >= 0) {
                newHighlightsForBlock[index] = updated
                updatedProjectHighlights[blockIndex] = newHighlightsForBlock
            }
            val newState = state.copy(scriptureState = state.scriptureState.copy(highlights = updatedProjectHighlights))
            ReduceResult(state = newState)
        } else ReduceResult(state = state)
    }

    /** Logs that the highlight editor was opened. */
    fun onEditHighlightOpened() {
        analyticsTracker.logEvent("highlight_edit", null)
    }

    companion object {
        /**
         * Takes the highlighter as a parameter to reach its private tracker. The note flag only
         * tells whether a note exists, and the color name is null when the markup has no color.
         */
        fun logHighlightSave(highlighter: ScriptureHighlighter, state: LessonState, highlight: TextHighlight) {
            val tracker = highlighter.analyticsTracker
            val first = Pair("referer", "todays_scripture")
            val second = Pair("color", highlight.markup.color?.name)
            val third = Pair("is_underlined", highlight.markup.isUnderlined)
            val fourth = Pair("note", highlight.note != null)
            val fifth = Pair("module_title", state.title)
            val sixth = Pair("module_id", state.moduleId)
            val pairs = arrayOf(first, second, third, fourth, fifth, sixth)
            tracker.logEvent("highlight_save", mapOf(*pairs))
        }
    }
}
