package navigation

import app.navigation4.NavigationBase

/**
 * The main effect that carries no navigation: the activity's collector reports a screenshot of the
 * current page instead (MainViewModel.trackScreenCapture).
 */
object NavigationNone : NavigationBase()
