package app.lesson.reminder

/**
 * Shown as an error toast by ActionCollector kind 0 through FeedbackStore.showError.
 */
internal data class ShowErrorToast(val message: String) : NormeNiaEvent()
