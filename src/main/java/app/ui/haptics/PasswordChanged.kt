/*
 * Carries the password text the user typed as an event. Two events are equal exactly when their
 * password strings are equal, and the hash is the string's hash.
 */
package app.ui.haptics

class PasswordChanged(
    val password: String,
) : HapticEventBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is PasswordChanged) {
            false
        } else if (password == other.password) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return password.hashCode()
    }

    override fun toString(): String {
        return "PasswordChanged(password=$password)"
    }
}
