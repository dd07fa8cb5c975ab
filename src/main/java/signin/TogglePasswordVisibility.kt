package signin

import app.ui.haptics.HapticEventBase

/** Shows or hides the password typed on the sign-in form. */
object TogglePasswordVisibility : HapticEventBase()
