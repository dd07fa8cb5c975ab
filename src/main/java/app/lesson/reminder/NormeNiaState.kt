package app.lesson.reminder

import app.mvi.UiState
import java.time.LocalTime

/**
 * State data class for the lesson reminder configuration screen.
 */
data class NormeNiaState(
    val isScheduling: Boolean = false,
    val hasExistingReminder: Boolean = false,
    val existingReminderTime: LocalTime? = null,
    val error: String? = null
) : UiState {

	/**
	 * The all-default state: not scheduling, no saved reminder, no error.
	 */
	public companion object {
		@JvmField
		val INITIAL = NormeNiaState()
	}

}
