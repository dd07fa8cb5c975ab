/*
 * Turns a chat message from the API into the app's ChatMessage, matching its author code and
 * parsing its creation time with DateTimeUtils.
 */
package app.core.util

import app.content.model.Author
import app.content.model.ChatMessage
import app.time.DateTimeUtils
import com.lanrilio.data.network.model.chat.ChatMessageApiModel

internal fun ChatMessageApiModel.toChatMessage(): ChatMessage {
    // An author code that matches no entry's code falls back to the first entry, USER.
    val author = Author.values().find {
        it.code == this.author
    } ?: Author.values()[0]
    return ChatMessage(
        id = id,
        content = content,
        author = author,
        createdAt = DateTimeUtils.parseToLocal(createdAt)
    )
}
