package reminderevents

import app.lesson.reminder.NormeNiaEvent

/** Clears the reminder screen's error, leaving the rest of its state. */
object ResetReminderStatus : NormeNiaEvent()

/** Clears the loaded reminder and the error. */
object ResetReminderState : NormeNiaEvent()
