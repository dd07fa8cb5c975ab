package signin

import app.ui.haptics.HapticEventBase

/** The sign-in form's submit: log in with the e-mail and password typed. */
object ScheduleReminderRequest : HapticEventBase()
