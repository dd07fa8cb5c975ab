package app.ui.compose

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

/**
 * Navigate to screen
 */
data class NavigateTo(val destination: NavControllerCallback) : NavEvent
