package app.payment

import app.navigation3.NavControllerCallback

/**
 * Effect for handler kind 0 that attaches this destination to the NavController.
 */
data class NavigateTo(
    val destination: NavControllerCallback,
) : PaywallSideEffect()
