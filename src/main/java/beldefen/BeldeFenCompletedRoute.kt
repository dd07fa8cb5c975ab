package beldefen

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

object BeldeFenCompletedRoute : StaticRoute("chapter-summary-completed"), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {

        // Back presses are swallowed on this screen
        BackHandler { }

        val navController = LocalNavController.current

        // With back swallowed, onNavigate is the only way off this screen: back to the journey,
        // the start destination, with the summary's pages.
        BeldeFenCompletedScreen(
            onNavigate = { navController.popBackStack(navController.graph.startDestinationId, false) },
        )
    }
}
