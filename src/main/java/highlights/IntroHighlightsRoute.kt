package highlights

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.ui.highlights.intro.IntroHighlightsViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute

class IntroHighlightsRoute(path: String) : StaticRoute(path), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val viewModel: IntroHighlightsViewModel = hiltViewModel()
        val navController = LocalNavController.current

        // Keyed on Unit, so the intro is marked as viewed once when the entry enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.markAsViewed()
        }
        // "Got it" only pops this entry off the back stack.
        IntroHighlightsContent(
            onGotIt = { navController.popBackStack() },
        )
    }

    companion object {
        /** The one shared instance that callers open. */
        val route = IntroHighlightsRoute("intro-highlights")
    }
}
