/*
 * Callback event that carries the latest value of the new-password field. Instances compare equal
 * only when their password strings match.
 */
package resetpassword

class NewPasswordChanged(val password: String) : AbstractSupportCallback() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewPasswordChanged) return false
        if (this.password != other.password) return false
        return true
    }

    override fun hashCode(): Int {
        return this.password.hashCode()
    }

    override fun toString(): String {
        return "NewPasswordChanged(password=${this.password})"
    }
}
