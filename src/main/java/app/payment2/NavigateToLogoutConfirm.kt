package app.payment2

/** Logs the user out. */
object NavigateToLogoutConfirm : BaseState()
