/*
 * Wraps a button label as the message of an error toast effect. Equality and hashing come wholly
 * from that label.
 */
package app.ui.haptics

import app.shape.ButtonLabel

class ShowErrorToast(
    val message: ButtonLabel,
) : HapticFeedbackBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is ShowErrorToast) {
            message == other.message
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ShowErrorToast(message=$message)"
    }
}
