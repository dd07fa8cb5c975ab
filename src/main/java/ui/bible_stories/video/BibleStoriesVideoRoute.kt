/*
 * Composable navigation entry for the Bible story video screen. It takes a Hilt view model and
 * collects its UI state into the content. Its one-shot effects are collected so that navigation
 * requests attach their destination to the current nav controller. Back presses go to the view
 * model as events. An analytics event is logged on entry.
 */
package ui.bible_stories.video

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.analytics.rememberAnalyticsTracker
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.ui.compose.collectAsEffect
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel

class BibleStoriesVideoRoute(
    route : String,
    serializer: NavArgumentsSerializer<Args>
) : TypedRoute<Args>(route,serializer),EntryContent{
    companion object {
        /**
         * Single route instance; its arguments round-trip through the kotlinx serializer generated
         * for Args.
         */
        val ROUTE = BibleStoriesVideoRoute("bible-stories-video", KotlinSerializer(Args.serializer()))
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val bibleStoriesVideoViewModel: BibleStoriesVideoViewModel = hiltViewModel()
        val bibleStoriesVideoUiState = bibleStoriesVideoViewModel.uiState.collectAsState()
        val controller = LocalNavController.current
        val analytics = rememberAnalyticsTracker()
        // The Unit key logs the opened story once per entry into composition, with the video shown.
        LaunchedEffect(Unit) {
            val args = getArgs(this@show)
            // Uses the view model's current page rather than initialPage, and getOrNull, so a page
            // past the list end logs null id, title and url instead of throwing.
            val video = args.videos.getOrNull(bibleStoriesVideoUiState.value.currentPage)
            analytics.trackEvent("bible_story_open", mapOf("referer" to args.referer, "video_id" to video?.id, "video_title" to video?.title, "video_url" to video?.videoUrl))
        }
        // Only NavigateTo effects are acted on; other effect types are ignored here.
        bibleStoriesVideoViewModel.uiEffect.collectAsEffect { effect ->
            if (effect is NavigateTo) effect.destination.attach(controller)
        }
        // Back is intercepted and handed to the view model as an event, so leaving the screen
        // depends on the view model emitting a navigation effect.
        BackHandler(onBack = { bibleStoriesVideoViewModel.handleEvent(OnBackPressedEvent.instance) })
        BibleStoriesVideoContent(
            state = bibleStoriesVideoUiState.value,
            handleEvent = bibleStoriesVideoViewModel::handleEvent
        )
    }

}
