/*
 * Navigation destination with a fixed route that shows the unlock content and sends its premium
 * click to the lesson screen's view model, so the lesson entry must be on the back stack.
 */
package app.narrator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.lesson.LessonScreen
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.StaticRoute
import com.lanrilio.ui.lesson.LessonViewModel

class UnlockAudioListenModeDialog(
    route: String,
) : StaticRoute(route),
    EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val controller = LocalNavController.current
        // The view model is shared with the lesson screen further down the back stack.
        val previous =
            remember(this) {
                controller.getBackStackEntry(LessonScreen.LESSON.route)
            }
        val viewModel: LessonViewModel =
            hiltViewModel(
                viewModelStoreOwner = previous,
            )
        val action =
            remember(viewModel) {
                viewModel::onUpdateDialogReadyToHide
            }
        UnlockAudioListenModeContent(onGetPremiumClicked = action)
    }


    companion object {
        @JvmField
        val instance = UnlockAudioListenModeDialog(
            "unlock-audio-listen-mode"
        )
    }
}
