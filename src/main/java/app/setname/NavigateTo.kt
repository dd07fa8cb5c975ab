/*
 * An MVI navigation event that carries the destination action to run on the nav controller.
 */
package app.setname

import app.mvi.NavEvent
import app.payment.NavigationAction

data class NavigateTo(val destination: NavigationAction) : NavEvent
