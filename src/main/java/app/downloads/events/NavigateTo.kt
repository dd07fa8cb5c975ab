package app.downloads.events

import app.navigation3.NavControllerCallback

/** Navigate to a [destination]. */
data class NavigateTo(val destination: NavControllerCallback) : NavigationEvent()
