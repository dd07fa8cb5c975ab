/*
 * Describes one toast to show: its message, optional icon, type, optional action, fixed duration
 * and a creation-time key. Equality and hashing cover all six properties, so two configs built
 * from the same arguments still differ if they were created in different milliseconds.
 */
package feedback

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import app.shape.ButtonLabel

@Stable
class ToastConfig(
    val message: ButtonLabel,
    @DrawableRes val iconRes: Int? = null,
    val type: MessageType,
    val action: ToastAction? = null,
) {
    // Default values.
    val duration: ToastDuration = ToastDuration.SHORT
    /**
     * Creation time in epoch milliseconds. It makes each new toast distinct, and the banner uses
     * it to restart its dismiss timer.
     */
    val messageKey: Long = System.currentTimeMillis()

    // Equality semantics simply follow property equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToastConfig) return false

        // The properties are compared one by one, so `duration` and `messageKey` count too, not
        // only the constructor arguments.
        return message == other.message &&
                iconRes == other.iconRes &&
                type == other.type &&
                duration == other.duration &&
                messageKey == other.messageKey &&
                action == other.action
    }

    // Hash code is derived from all equality-relevant properties.
    override fun hashCode(): Int {
        var result = message.hashCode()
        // A null icon contributes 0, so it hashes like a resource id of 0.
        result = 31 * result + (iconRes ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + messageKey.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    // Descriptive form for logging and debugging.
    override fun toString(): String {
        return "ToastConfig(message=$message, iconRes=$iconRes, type=$type, duration=$duration, messageKey=$messageKey, action=$action)"
    }
}
