/*
 * Event pairing a lesson id with the local time picked for its reminder.
 */
package app.lesson.reminder

import java.time.LocalTime

data class ScheduleReminder(
    val lessonId: String,
    val time: LocalTime,
) : NormeNiaEvent()
