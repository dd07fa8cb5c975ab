package app.navigation3

import androidx.navigation.NavigatorProvider

class ComposeNavGraphBuilder(
    provider: NavigatorProvider,
    startDestination: String,
    route: String?
) : androidx.navigation.NavGraphBuilder(provider, startDestination, route) {

    /**
     * The transitions of each screen, keyed by route. Putting a route that is already present
     * replaces its earlier transitions.
     */
    val destinations = mutableMapOf<String, Callbacks4>()
}
