package ui.chats.chat

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.coroutines.DispatchingFunction1
import app.coroutines.IndexedInvoker
import app.coroutines.MultiCaseCoroutine
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.core.navigation.NavArgumentsSerializer
import com.lanrilio.ui.chats.chat.ChatViewModel
import app.effects.EffectCoroutine
import ui.chats.topics.LambdaDispatcher
import results.chatResultRoute
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.flow2.ViewModelBinder
import app.analytics.rememberAnalyticsTracker

object ChatDestination : TypedRoute<ChatScreenArgs>(
    route = "chat",
    serializer = KotlinSerializer(ChatScreenArgs.serializer())
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val clipboardManager = LocalClipboardManager.current
        val navController = LocalNavController.current
        val currentView = LocalView.current
        val analyticsTracker = rememberAnalyticsTracker()
        val args = getArgs(this)
        val viewModel: ChatViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        val listState = rememberLazyListState()
        // Keyed on listState and navController, so the effect object is rebuilt only when one of
        // them changes, not on every recomposition.
        val scrollEffect = remember(listState, navController) {
            EffectCoroutine(listState, navController, null, 2)
        }

        ViewModelBinder(viewModel, scrollEffect)

        // Remembered per viewModel so the result observer gets the same callback instance across
        // recompositions.
        chatResultRoute.ObserveResult(
            navController,
            remember(viewModel) {
                DispatchingFunction1(viewModel, 26)
            }
        )

        BackHandler(
            onBack = remember(viewModel) {
                IndexedInvoker(viewModel, 23)
            }
        )

        // The effect restarts whenever args changes. The block is remembered on args and
        // viewModel, so each new args gets its own block.
        LaunchedEffect(
            args,
            remember(args, viewModel) {
                MultiCaseCoroutine(args, viewModel, null, 10)
            }
        )

        // onEvent is passed as a method reference. The other callbacks are remembered so they keep
        // their identity between recompositions.
        chatContent(
            chatState = state,
            listState = listState,
            onCopyMessage = remember(currentView, clipboardManager) {
                LambdaDispatcher(currentView, clipboardManager, 3)
            },
            onEvent = viewModel::handleEvent,
            onTrackEvent = remember(analyticsTracker) {
                AudioFocusListener(analyticsTracker, 0)
            }
        )
    }
}
