/*
 * Callback event that carries the latest value of the email field. Equality and hash depend only
 * on the email string's content.
 */
package resetpassword

class EmailChanged(val email: String) : AbstractSupportCallback() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailChanged) return false
        if (this.email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        return this.email.hashCode()
    }

    override fun toString(): String {
        return "EmailChanged(email=${this.email})"
    }
}
