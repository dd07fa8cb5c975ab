package ui.bible_stories.video

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.effects.MultiStepSuspendLambda
import app.flow2.ViewModelBinder
import app.handlers.HandleEffectExtensions
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.ui.util.NavigationHelper
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.bible_stories.video.BibleStoriesVideoViewModel
import ui.chats.chat.TargetAction
import ui.common.currentAppNavigator

class BibleStoriesVideoRoute(
    route : String,
    serializer: NavArgumentsSerializer
) : TypedRoute<Args>(route,serializer),EntryContent{
    companion object {
        /**
         * Args cross navigation through their Kotlin serializer under the "bible-stories-video"
         * route.
         */
        val ROUTE = BibleStoriesVideoRoute("bible-stories-video", KotlinSerializer(Args.serializer()))
    }

    @Composable
    override fun show(entry: NavBackStackEntry) {
        val appNavigator = currentAppNavigator()
        val bibleStoriesVideoViewModel: BibleStoriesVideoViewModel = hiltViewModel()
        val bibleStoriesVideoUiState = bibleStoriesVideoViewModel.uiState.collectAsState()
        val controller = LocalNavController.current
        ViewModelBinder(bibleStoriesVideoViewModel, HandleEffectExtensions.effect(controller))
        // Args sent back to this entry replace the screen's args through OnUpdateArgs, not a new
        // screen.
        NavigationHelper.argsResult.observeResult(
            navController = controller,
            onResult = { arg: Args ->
                bibleStoriesVideoViewModel.handleEvent(BibleStoriesVideoEvent.OnUpdateArgs(arg))
            }
        )
        // The Unit key runs this once per entry into composition. Recomposition never restarts it.
        LaunchedEffect(
            Unit, MultiStepSuspendLambda(entry, appNavigator, bibleStoriesVideoUiState)
        )
        // Back goes to the view model as an event instead of popping the stack directly.
        BackHandler(onBack = { bibleStoriesVideoViewModel.handleEvent(BibleStoriesVideoEvent.OnBackpress) })
        BibleStoriesVideoContent(
            state = bibleStoriesVideoUiState.value,
            navigator = TargetAction(appNavigator, 8),
            handleEvent = bibleStoriesVideoViewModel::handleEvent
        )
    }

}
