/*
 * Callback event that carries the latest value of the confirm-password field. Equality and hashing
 * compare only that string by content, not by identity.
 */
package resetpassword

class ConfirmPasswordChanged(val password: String) : AbstractSupportCallback() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmPasswordChanged) return false
        if (this.password != other.password) return false
        return true
    }

    override fun hashCode(): Int {
        return this.password.hashCode()
    }

    override fun toString(): String {
        return "ConfirmPasswordChanged(password=${this.password})"
    }
}
