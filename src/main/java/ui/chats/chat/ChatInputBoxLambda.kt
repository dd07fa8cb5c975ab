/*
 * Draws the send button of the chat input. The button is enabled only when there is text and no
 * send is in progress. It scales with progressState and shows an icon driven by iconState. The
 * click handler is remembered against text, view and onClick, so it is rebuilt whenever the text
 * changes and always acts on the current value.
 */
package ui.chats.chat

import android.view.View
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

class ChatInputBoxLambda(
    val text: TextFieldValue,
    val isSending: Boolean,
    val view: View,
    val onClick: (TextFieldValue) -> Unit,
    val interactionSource: MutableInteractionSource,
    val progressState: State<Float>,
    val iconState: State<Float>,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = remember(text, view, onClick) {
                androidx.compose.foundation.lazy.j(
                    text,
                    view,
                    onClick,
                    14
                )
            },
            modifier = Modifier
                .padding(end = 4.dp)
                .graphicsLayer(
                    scaleX = progressState.value,
                    scaleY = progressState.value
                ),
            enabled = text.text.isNotEmpty() && !isSending,
            interactionSource = interactionSource,
            content = { IconContentLambda(0, iconState)() }
        )
    }
}
