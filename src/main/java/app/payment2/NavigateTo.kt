package app.payment2

import app.navigation3.NavControllerCallback

/**
 * Event asking the screen to navigate to [destination].
 */
data class NavigateTo(val destination: NavControllerCallback) : BaseEvent()
