/*
 * Registers the chat screen under the "chat" route with typed, serialized arguments and renders it
 * from a back-stack entry. show connects the Hilt-provided ChatViewModel to the UI. It collects
 * state as Compose state, and each one-off effect either navigates or scrolls the list. The
 * delete-dialog result and back presses become view-model events, and copying to the clipboard
 * happens locally with haptic feedback. All other user events go straight to
 * viewModel.handleEvent.
 */
package ui.chats.chat

import android.view.HapticFeedbackConstants
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.chats.delete_chat.DeleteChatDialog.Companion.DELETE_CHAT_DIALOG
import app.core.base.MessageActionEvent
import app.core.base.NavigateTo
import app.core.base.OpenChatEvent
import app.core.base.SubmitEvent
import com.lanrilio.core.navigation.KotlinSerializer
import com.lanrilio.ui.chats.chat.ChatViewModel
import app.navigation3.EntryContent
import app.navigation3.LocalNavController
import app.navigation3.TypedRoute
import app.flow2.ViewModelBinder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Arguments are encoded with the serializer generated for ChatScreenArgs, so any change to that
 * class changes what the route carries.
 */
object ChatDestination : TypedRoute<ChatScreenArgs>(
    route = "chat",
    serializer = KotlinSerializer(ChatScreenArgs.serializer())
), EntryContent {

    @Composable
    override fun NavBackStackEntry.show() {
        val clipboardManager = LocalClipboardManager.current
        val navController = LocalNavController.current
        val currentView = LocalView.current
        // The args decoded here are the key of the LaunchedEffect below, which runs again if they
        // change.
        val args = getArgs(this)
        // hiltViewModel resolves the view model from the nearest ViewModelStoreOwner.
        val viewModel: ChatViewModel = hiltViewModel()
        val state by viewModel.uiState.collectAsState()
        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        // NullUiEvent scrolls to the newest message; NavigateTo acts on this screen's NavController.
        ViewModelBinder(viewModel) { effect ->
            when (effect) {
                is NavigateTo -> effect.destination.attach(navController)
                else -> scope.launch { listState.animateScrollToItem(maxOf(0, state.chatItems.size - 1)) }
            }
        }

        // A confirmed delete-chat dialog clears the history.
        DELETE_CHAT_DIALOG.ObserveResult(navController) { confirmed ->
            if (confirmed) viewModel.handleEvent(MessageActionEvent)
        }

        // Leaving counts the chat; each ninth time the rating screen opens instead.
        BackHandler { viewModel.handleEvent(OpenChatEvent) }

        // Text handed in with the args is sent once the screen has settled, unless it was cleared.
        LaunchedEffect(args) {
            // After the delay the code reads uiState.value directly rather than the collected
            // state, so the check sees the newest input.
            delay(350L)
            if (viewModel.uiState.value.inputMessage.text.isNotEmpty()) viewModel.handleEvent(SubmitEvent)
        }

        ChatScreenContent(
            chatState = state,
            listState = listState,
            onCopyMessage = { text ->
                currentView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                clipboardManager.setText(AnnotatedString(text))
            },
            onEvent = viewModel::handleEvent,
        )
    }
}
