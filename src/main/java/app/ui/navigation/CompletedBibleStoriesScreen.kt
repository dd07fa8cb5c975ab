package app.ui.navigation

import app.analytics.rememberAnalyticsTracker
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.coroutines.NavEffectHandler
import app.flow2.ViewModelBinder
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.bible_stories.completed.CompletedBibleStoriesViewModel

object CompletedBibleStoriesScreen : TypedRoute<Args>(
    route = "completed-bible-stories",
    kSerializer = KotlinSerializer(Args.serializer())
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        // An empty handler consumes system back, so only on-screen buttons leave.
        BackHandler {}
        val analytics = rememberAnalyticsTracker()
        // Keyed on Unit, so the screen view logs once per composition entry, not on recomposition.
        LaunchedEffect(Unit) { analytics.logScreenView() }

        val navController = LocalNavController.current
        val viewModel: CompletedBibleStoriesViewModel = hiltViewModel()
        ViewModelBinder(viewModel, NavEffectHandler(navController))
        val state = viewModel.uiState.collectAsState()
        if (state.value.next == null) {
            CompletedBibleStoriesContent(
                onBackClicked = { navController.popBackStack() },
            )
        } else {
            // Re-reading state.value defeats smart casting, so the elvis yields a non-null local.
            val next = state.value.next ?: return
            NextCategoryBibleStoriesContent(
                completed = state.value.completed,
                next = next,
                isLoading = state.value.isLoadingNext,
                onContinueToBibleStories = { navController.popBackStack() },
                onMoveToNext = { viewModel.onNextCategoryClicked() },
            )
        }
    }
}
