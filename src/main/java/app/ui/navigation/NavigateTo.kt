/*
 * Event wrapping a navigation callback that the screen attaches to its controller.
 */
package app.ui.navigation

import app.navigation3.NavControllerCallback

data class NavigateTo(val destination: NavControllerCallback) : BaseEvent()
