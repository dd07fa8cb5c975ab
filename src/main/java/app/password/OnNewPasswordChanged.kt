/*
 * SetPasswordEvent carrying the new-password text, with equality and hashing on that text alone,
 * as a data class would give.
 */
package app.password

class OnNewPasswordChanged(val new: String) : SetPasswordEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnNewPasswordChanged) return false
        if (new != other.new) return false
        return true
    }

    override fun hashCode(): Int {
        return new.hashCode()
    }

    override fun toString(): String {
        return "OnNewPasswordChanged(new=$new)"
    }
}
