package ui.chats.topics

import androidx.compose.ui.geometry.Offset
import app.core.base.BotMessage
import app.core.base.LabeledItem
import app.core.base.UserMessage

/** A chat message's long press: hands the message's text to the callback (kind 4 a bot message, 5 the user's). */
class LambdaDispatcher(private val callback: Function1<*, *>, private val message: LabeledItem, private val kind: Int) : (Offset) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(offset: Offset) {
        val text = if (kind == 4) (message as BotMessage).message else (message as UserMessage).message
        (callback as (String) -> Unit)(text)
    }
}
