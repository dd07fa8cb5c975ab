/*
 * Immutable UI state for one lesson's feedback text, numeric rating and loading flag.
 */
package events

import app.mvi.UiState

data class LessonFeedbackState(
    val lessonId: String,
    val feedback: String,
    val rating: Int,
    val isLoading: Boolean,
) : UiState
