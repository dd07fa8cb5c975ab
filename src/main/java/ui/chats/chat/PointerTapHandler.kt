/*
 * A pointer-input handler that picks a gesture from mode. Modes 0 and 1 listen for long presses on
 * a bot or user message, and any other mode listens for taps and passes a text-layout state to
 * CardContentLambda. Both constructors fill the same three fields, and the one that takes a
 * MutableState always sets mode 2.
 */
package ui.chats.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.core.base.BotMessage
import app.core.base.LabeledItem
import app.core.base.UserMessage
import ui.chats.topics.LambdaDispatcher
import androidx.compose.ui.text.TextLayoutResult
import app.text.CardContentLambda

class PointerTapHandler : PointerInputEventHandler {

    val mode: Int

    val target: Any

    val callback: Function1<*, *>

    constructor(state: MutableState<*>, callback: Function1<*, *>) {
        mode = 2
        target = state
        this.callback = callback
    }

    /**
     * The mode must match the item's subtype: 0 needs a BotMessage and 1 a UserMessage. A mismatch
     * throws when gesture detection starts.
     */
    constructor(callback: Function1<*, *>, item: LabeledItem, mode: Int) {
        this.mode = mode
        this.callback = callback
        target = item
    }

    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> detectTapGestures(
                onLongPress = LambdaDispatcher(callback, target as BotMessage, 4)
            )
            1 -> detectTapGestures(
                onLongPress = LambdaDispatcher(callback, target as UserMessage, 5)
            )
            else -> detectTapGestures(
                onTap = CardContentLambda(target as MutableState<TextLayoutResult?>, callback as (Any?) -> Any?)
            )
        }
    }
}
