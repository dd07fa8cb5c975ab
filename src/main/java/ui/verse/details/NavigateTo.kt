/*
 * NavEvent wrapping a NavControllerCallback to be attached as a navigation destination.
 */
package ui.verse.details

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

data class NavigateTo(val destination: NavControllerCallback) : NavEvent
