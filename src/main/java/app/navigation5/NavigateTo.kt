package app.navigation5

import app.mvi.NavEvent
import app.ui.compose.NavigationActionHandler

/**
 * Event signaling navigation to a new screen.
 */
data class NavigateTo(val destination: NavigationActionHandler) : NavEvent
