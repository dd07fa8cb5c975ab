package app.lesson.reminder

/**
 * Shown as an error toast by ActionCollector kind 0 through FeedbackStore.showError.
 */
internal data class ShowErrorToast(val message: String) : NormeNiaEvent()

/** Shown as the "reminder set" info toast by ActionCollector kind 0. */
internal data object ShowReminderToast : NormeNiaEvent()

/** Closes the reminder page (ActionCollector kind 0). */
internal data object NavigateBack : NormeNiaEvent()
