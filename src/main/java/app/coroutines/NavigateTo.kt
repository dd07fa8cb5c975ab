/*
 * Navigation event that carries the callback performing the navigation.
 */
package app.coroutines

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

data class NavigateTo(val navigator: NavControllerCallback) : NavEvent
