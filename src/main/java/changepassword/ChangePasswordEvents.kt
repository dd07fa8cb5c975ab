package changepassword

/** Shows or hides the confirmation field's text. */
object ValidateOldPasswordEvent : ChangePasswordViewModelBase()

/** Shows or hides the current password field's text. */
object ValidateNewPasswordEvent : ChangePasswordViewModelBase()

/** Shows or hides the new password field's text. */
object ToggleVisibilityEvent : ChangePasswordViewModelBase()

/** The user asked to save the new password. */
object SubmitPasswordEvent : ChangePasswordViewModelBase()
