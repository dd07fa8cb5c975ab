/*
 * Navigation event carrying a callback that is given the nav controller.
 */
package app.profile.changename

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

data class NavigateTo(val destination: NavControllerCallback): NavEvent
