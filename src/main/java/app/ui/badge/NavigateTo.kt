/*
 * A NavEvent that wraps one NavControllerCallback destination. Because it is a data class, two
 * events with equal destinations are equal.
 */
package app.ui.badge

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

data class NavigateTo(
    val destination: NavControllerCallback
) : NavEvent
