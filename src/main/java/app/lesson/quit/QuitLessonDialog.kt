/*
 * Shows the quit-lesson confirmation as a navigation entry. When it enters composition it pauses
 * the activity-scoped audio player. It then renders QuitLessonContent and turns its two callbacks
 * into back-stack pops.
 */
package app.lesson.quit

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.lanrilio.audio.AudioViewModel
import androidx.compose.runtime.LaunchedEffect
import app.audio.playback.PausePlayer
import app.lesson.LessonScreen
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import app.util.ActivityUtil

class QuitLessonDialog(route: String) : StaticRoute(route), EntryContent {
    companion object {
        /**
         * Single shared instance, registered under the route "quit-lesson".
         */
        val QUIT_LESSON =
            QuitLessonDialog(
                route = "quit-lesson",
            )
    }

    @Composable
    override fun NavBackStackEntry.show() {
        val navController = LocalNavController.current
        val localContext = LocalContext.current
        // remember keeps the activity lookup from running again on each recomposition. The cast
        // requires the hosting activity to be a ComponentActivity and throws otherwise.
        val radioActivityContext = remember { ActivityUtil.findActivity(localContext) as ComponentActivity }
        // With the activity as store owner, this gets the same AudioViewModel instance as other
        // screens of the activity, not one tied to this back-stack entry, so the pause reaches
        // that shared player.
        val radioPlayer =
            viewModel<AudioViewModel>(
                viewModelStoreOwner = radioActivityContext,
                factory = radioActivityContext.defaultViewModelProviderFactory,
            )
        // Playback pauses while the dialog is open.
        LaunchedEffect(Unit) { radioPlayer.handleEvent(PausePlayer.instance) }
        // Continue pops only this dialog back to the entry beneath it; Leave pops the lesson too,
        // back to where it was opened from.
        QuitLessonContent(
            onContinue = navController::popBackStack,
            onLeave = { navController.popBackStack(LessonScreen.LESSON.route, inclusive = true) },
        )
    }
}
