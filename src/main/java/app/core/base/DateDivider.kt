/*
 * Internal list item carrying a date label, labeled by message id.
 */
package app.core.base

import app.shape.ButtonLabel

internal data class DateDivider(
    val date: ButtonLabel,
    val messageId: String,
) : LabeledItem() {
    override fun getLabel(): String = messageId
}
