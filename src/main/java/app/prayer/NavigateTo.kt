package app.prayer

import app.navigation3.NavControllerCallback

/**
 * Navigation event
 */
data class NavigateTo(val navigator: NavControllerCallback) : BaseEvent()
