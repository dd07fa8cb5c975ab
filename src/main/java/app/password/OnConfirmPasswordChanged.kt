/*
 * SetPasswordEvent carrying the confirm-password text; equality and hashing use only that text, so
 * repeated events with the same input compare equal.
 */
package app.password

class OnConfirmPasswordChanged(val confirm: String) : SetPasswordEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnConfirmPasswordChanged) return false
        if (confirm != other.confirm) return false
        return true
    }

    override fun hashCode(): Int {
        return confirm.hashCode()
    }

    override fun toString(): String {
        return "OnConfirmPasswordChanged(confirm=$confirm)"
    }
}
