package app.core.base

import common.ButtonIcons

internal data class DateDivider(
    val date: ButtonIcons,
    val messageId: String,
) : LabeledItem() {
    /**
     * The label equals messageId, so it is only as unique as the ids.
     */
    override val label: String get() = messageId
}
