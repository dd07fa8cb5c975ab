/*
 * Describes the button a toast may carry: a key, its label, a long-text flag and extra data,
 * compared by value.
 */
package feedback

import app.shape.ButtonLabel

data class ToastAction(
    val key: String,
    val text: ButtonLabel,
    val isLongText: Boolean = false,
    val data: Map<String, Any> = mapOf(),
) {
    // Printed under the short name Action.
    override fun toString(): String {
        return "Action(key=$key, text=$text, isLongText=$isLongText, data=$data)"
    }
}
