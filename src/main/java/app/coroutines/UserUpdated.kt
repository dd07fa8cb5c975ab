/*
 * UiEvent carrying a User with value equality: instances are equal exactly when their users are
 * equal, and hashCode follows the user's.
 */
package app.coroutines

import app.content.model.User

class UserUpdated(val user: User) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserUpdated) return false

        if (user != other.user) return false

        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun toString(): String {
        return "UserUpdated(user=$user)"
    }
}
