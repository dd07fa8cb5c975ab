/*
 * Navigation event that carries a NavControllerCallback as its destination.
 */
package beldefen

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

data class NavigateToDestination(val destination: NavControllerCallback) : NavEvent {
    override fun toString(): String = "NavigateTo(destination=$destination)"
}
