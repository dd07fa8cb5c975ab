/*
 * A navigation event that pairs a destination callback with a flag to try to show a message.
 */
package app.lesson2

import app.mvi.NavEvent
import app.navigation3.NavControllerCallback

data class NavigateTo(val tryToShowMessage: Boolean, val destination: NavControllerCallback) :
    NavEvent
