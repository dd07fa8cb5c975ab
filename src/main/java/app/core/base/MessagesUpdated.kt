/*
 * Internal callback carrying an updated list of labeled chat items.
 */
package app.core.base

internal data class MessagesUpdated(
    val messages: List<LabeledItem>,
) : BaseCallback()
