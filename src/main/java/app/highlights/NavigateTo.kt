/*
 * Navigation event carrying the callback destination to navigate to.
 */
package app.highlights

import app.navigation3.NavControllerCallback
import app.mvi.NavEvent

data class NavigateTo(val destination: NavControllerCallback): NavEvent
