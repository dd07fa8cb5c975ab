/*
 * Wraps a NavControllerCallback destination as a BaseHapticFeedback value.
 */
package app.haptic

import app.navigation3.NavControllerCallback

data class NavigateTo(
    val destination: NavControllerCallback
) : BaseHapticFeedback()
