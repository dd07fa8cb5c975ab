package app.ui.state

import app.navigation3.NavControllerCallback

/**
 * Navigation event wrapping a destination callback; equality follows that callback.
 */
data class NavigateTo(val destination: NavControllerCallback) : StateListenerBase()

/** Effect that restarts the app from MainActivity, as after a verified purchase. */
data object RestartApp : StateListenerBase()
