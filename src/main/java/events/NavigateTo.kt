/*
 * A UiAction subtype whose only payload is a NavControllerCallback destination.
 */
package events

import app.navigation3.NavControllerCallback

data class NavigateTo(
    val destination: NavControllerCallback,
) : UiAction()
