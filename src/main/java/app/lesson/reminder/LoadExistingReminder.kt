/*
 * Reminder-page event carrying a lesson id; ActionCollector kind 0 throws on it.
 */
package app.lesson.reminder

data class LoadExistingReminder(val lessonId: String) : NormeNiaEvent()
