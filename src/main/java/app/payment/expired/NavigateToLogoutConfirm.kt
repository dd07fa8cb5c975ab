package app.payment.expired

/** Logs the user out. */
object NavigateToLogoutConfirm : BaseNavEventHandler()
