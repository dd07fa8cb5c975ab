package password

import app.password.SetPasswordEvent

/** Shows or hides the confirmation field's text. */
object ToggleConfirmPasswordVisibility : SetPasswordEvent()

/** Shows or hides the new password field's text. */
object ToggleNewPasswordVisibility : SetPasswordEvent()
