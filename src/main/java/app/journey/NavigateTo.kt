/*
 * Screen state that wraps a navigation callback as the destination to act on.
 */
package app.journey

import app.navigation3.NavControllerCallback

data class NavigateTo(val destination: NavControllerCallback) : ScreenState()
