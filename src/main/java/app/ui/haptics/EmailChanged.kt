/*
 * Carries the email text the user typed as an event. Two events with the same text compare equal
 * and share the string's hash.
 */
package app.ui.haptics

class EmailChanged(
    val email: String,
) : HapticEventBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is EmailChanged) {
            false
        } else if (email == other.email) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        return "EmailChanged(email=$email)"
    }
}
