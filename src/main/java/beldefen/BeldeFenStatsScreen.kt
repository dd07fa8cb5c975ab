package beldefen

import app.analytics.rememberAnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.journey.chapter_summary.BeldeFenStatsViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute

class BeldeFenStatsScreen(route: String, serializer: NavArgumentsSerializer) : TypedRoute(route, serializer), EntryContent {
    companion object {
        /**
         * Single shared route instance. Its arguments travel as the serializer's encoding of
         * BeldeFenStatsArgs.
         */
        val screen = BeldeFenStatsScreen(
            route = "chapter_summary_stats",
            serializer = KotlinSerializer(BeldeFenStatsArgs.serializer())
        )
    }

    @Composable
    override fun show(entry: NavBackStackEntry) {
        val args = getArgs<BeldeFenStatsArgs>(entry)
        val tracker = rememberAnalyticsTracker()
        val nav = LocalNavController.current
        val viewModel: BeldeFenStatsViewModel = hiltViewModel()
        // Keyed on Unit, so these effects run once when the entry enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { tracker.track(AppAnalyticsEvent.BeldeFenStatsScreen) }
        LaunchedEffect(Unit) { viewModel.track(args.chapterId) }
        // Only the referers "chapter_end" and "journey" change the content. Any other value leaves
        // both flags false.
        beldeFenStatsContent(
            beldeFen = args.beldeFen,
            hasMoreStats = args.referer == "chapter_end",
            fromJourney = args.referer == "journey",
            onExit = { nav.popBackStack() },
        )
    }
}
