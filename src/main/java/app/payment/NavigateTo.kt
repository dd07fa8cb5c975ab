package app.payment

import app.navigation3.NavControllerCallback

/**
 * Effect for handler kind 0 that attaches this destination to the NavController.
 */
data class NavigateTo(
    val destination: NavControllerCallback,
) : PaywallSideEffect()

/** Effect that restarts the app from MainActivity, as after a verified purchase. */
data object RestartApp : PaywallSideEffect()

/** Effect that writes to support through the e-mail client, with the user's id and e-mail. */
data class OpenSupportMail(val client: app.payment.expired.OpenEmailClient) : PaywallSideEffect()
