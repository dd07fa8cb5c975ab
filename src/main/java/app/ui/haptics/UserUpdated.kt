/*
 * Carries an updated user as an event. Equality and the hash come from the user object alone, so
 * two events match when their users compare equal.
 */
package app.ui.haptics

import app.content.model.User

class UserUpdated(
    val user: User,
) : HapticEventBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is UserUpdated) {
            false
        } else if (user == other.user) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun toString(): String {
        return "UserUpdated(user=$user)"
    }
}
