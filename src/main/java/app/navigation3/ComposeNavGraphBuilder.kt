package app.navigation3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorProvider

class ComposeNavGraphBuilder(
    provider: NavigatorProvider,
    startDestination: String,
    route: String?
) : androidx.navigation.NavGraphBuilder(provider, startDestination, route) {

    /**
     * Keyed by route. Putting a route that is already present replaces its earlier content.
     */
    val destinations = mutableMapOf<String, @Composable (NavBackStackEntry) -> Unit>()
}
