package app.navigation5

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

/**
 * Event signaling navigation to a new screen.
 */
data class NavigateTo(val destination: NavControllerCallback) : NavEvent
