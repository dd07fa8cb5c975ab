/*
 * Draws the chat from a ChatState and sends each user action as a ChatEvent. It keeps no state of
 * its own besides the chip row's scroll position, so text, sending and retry logic all live in the
 * handler. The list, chip row and input row stack in the scaffold's body, with the list taking the
 * height left over. Replies are copied through onCopyMessage rather than through an event. Each
 * message is drawn by the private Bubble, which aligns and insets it by sender.
 */
package ui.chats.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.content.model.LoadStatus
import app.core.base.BotMessage
import app.core.base.ChatState
import app.core.base.DateDivider
import app.core.base.InputMessageUpdated
import app.core.base.RefreshEvent
import app.core.base.RetryEvent
import app.core.base.SubmitEvent
import app.core.base.UserMessage
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.widget.AppScaffold
import chatmodel.ChatEvent
import com.lanrilio.R
import widget.buttons.BackButton

/**
 * Suggestion strings, shown as chips in this order.
 */
private val chipIds = listOf(
    R.string.chat_opened_chips_1, R.string.chat_opened_chips_2, R.string.chat_opened_chips_3,
    R.string.chat_opened_chips_4, R.string.chat_opened_chips_5,
)

/**
 * The chat screen's body (the tree lacks the lambdas that held it): the messages with their date
 * dividers, oldest first; a failed message of the user is tapped to resend it, a reply is long
 * pressed to copy it; the suggestion chips, which send their text at once; the input box; the
 * refresh button, which asks to delete the chat.
 */
@Composable
fun ChatScreenContent(
    chatState: ChatState,
    listState: LazyListState,
    onCopyMessage: (String) -> Unit,
    onEvent: (ChatEvent) -> Unit,
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    AppScaffold(
        showFullscreenProgress = chatState.fullScreenProgress,
        topBar = {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                BackButton()
                Text(stringResource(R.string.chat_opened_header), style = typography.titleMedium, color = colors.foregroundPrimary)
                Spacer(Modifier.weight(1f))
                // RefreshEvent carries no data; what it leads to is decided by the handler.
                IconButton(onClick = { onEvent(RefreshEvent) }) {
                    Icon(Icons.Filled.Refresh, contentDescription = stringResource(R.string.chat_action_new_chat), tint = colors.foregroundPrimary)
                }
            }
        },
    ) {
        // weight(1f) gives the list the height left after the chips and the input, which keeps
        // those two at the bottom.
        LazyColumn(state = listState, modifier = Modifier.weight(1f).fillMaxWidth()) {
            // Keys must be unique across dividers and messages, since LazyColumn throws on a
            // repeated key; item types other than these three draw nothing. Only a user message in
            // ERROR is tappable and tinted, and RetryEvent names no message, so the handler picks
            // which one to resend. A reply in PROGRESS shows an ellipsis, but a long press still
            // copies its stored message.
            items(chatState.chatItems, key = { it.label }) { item ->
                when (item) {
                    is DateDivider -> Text(
                        item.date.asString(),
                        style = typography.caption,
                        color = colors.foregroundTertiary,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.fillMaxWidth().padding(8.dp),
                    )
                    is UserMessage -> Bubble(
                        text = item.message,
                        mine = true,
                        modifier = if (item.state == LoadStatus.ERROR) Modifier.clickable { onEvent(RetryEvent) } else Modifier,
                        failed = item.state == LoadStatus.ERROR,
                    )
                    is BotMessage -> Bubble(
                        text = if (item.state == LoadStatus.PROGRESS) "…" else item.message,
                        mine = false,
                        modifier = Modifier.combinedClickable(onClick = {}, onLongClick = { onCopyMessage(item.message) }),
                    )
                }
            }
        }
        // Chips send InputMessageUpdated with true, while typing sends false; that flag is what
        // tells a chip's text apart from keystrokes.
        if (chatState.shouldShowChips) {
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                chipIds.forEach { id ->
                    val text = stringResource(id)
                    Text(
                        text,
                        style = typography.bodyMedium,
                        color = colors.foregroundPrimary,
                        modifier = Modifier
                            .background(colors.backgroundSecondary, RoundedCornerShape(16.dp))
                            .clickable { onEvent(InputMessageUpdated(TextFieldValue(text), true)) }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                    )
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The field shows chatState.inputMessage, so an edit appears only after the handler
            // stores it in the state.
            OutlinedTextField(
                value = chatState.inputMessage,
                onValueChange = { onEvent(InputMessageUpdated(it, false)) },
                placeholder = { Text(stringResource(R.string.chat_screen_message)) },
                modifier = Modifier.weight(1f),
            )
            // SubmitEvent carries no text, so the handler sends what the state holds. The button
            // stays off while a send is in flight, which blocks a second submit.
            IconButton(onClick = { onEvent(SubmitEvent) }, enabled = !chatState.isSendingMessage) {
                Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.chat_action_send), tint = colors.foregroundPrimary)
            }
        }
    }
}

/**
 * The sender's side gets a 16 dp inset and the far side 42 dp, so a user bubble keeps to the right
 * edge and a reply to the left.
 */
@Composable
private fun Bubble(text: String, mine: Boolean, modifier: Modifier = Modifier, failed: Boolean = false) {
    val colors = MaterialTheme.colorScheme.extendedColors
    Box(
        Modifier.fillMaxWidth().padding(start = if (mine) 42.dp else 16.dp, end = if (mine) 16.dp else 42.dp, top = 4.dp, bottom = 4.dp),
        contentAlignment = if (mine) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        // The caller's modifier comes before background and padding, so a retry tap covers the
        // whole bubble, padding included.
        Text(
            text,
            style = MaterialTheme.typography.extendedTypography.bodyMedium,
            color = if (failed) colors.errorSolid800 else colors.foregroundPrimary,
            modifier = modifier
                .background(colors.backgroundSecondary, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
        )
    }
}
