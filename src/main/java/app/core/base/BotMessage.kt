/*
 * Immutable chat item with message text and load state, labeled by its id.
 */
package app.core.base

import app.content.model.LoadStatus

data class BotMessage(
    val messageId: String,
    val message: String,
    val state: LoadStatus,
) : LabeledItem() {
    override fun getLabel(): String = messageId
}
