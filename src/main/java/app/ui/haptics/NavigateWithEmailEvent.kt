package app.ui.haptics

/** "Forgot password": opens the password reset with the e-mail typed so far. */
object NavigateWithEmailEvent : HapticEventBase()
