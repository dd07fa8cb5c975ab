package videospeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.ui.util.PlaybackSpeed
import app.ui.util.playbackSpeedContent
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import ui.bible_stories.video.OnVideoSpeedChanged

/**
 * The speed picker of the Bible-story player, opened with the current speed: each pick goes to the
 * player's view model (the entry below this one) at once.
 */
object VideoSpeedDestination : TypedRoute<PlaybackSpeed>(
    route = "bible-stories-video-speed",
    serializer = KotlinSerializer(PlaybackSpeed.serializer()),
), EntryContent {
    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val player = remember(this) { checkNotNull(navController.previousBackStackEntry) }
        val viewModel = hiltViewModel<BibleStoriesVideoViewModel>(player)
        val speed = remember { mutableStateOf(getArgs(this)) }
        playbackSpeedContent(speed.value) {
            speed.value = it
            viewModel.handleEvent(OnVideoSpeedChanged(it))
        }
    }
}
