/*
 * Effect asking the screen to run a callback on its NavController.
 */
package app.flow3

import app.navigation3.NavControllerCallback

data class NavigateTo(
    val destination: NavControllerCallback
) : AbstractWelcomeListener()
