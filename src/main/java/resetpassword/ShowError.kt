/*
 * Listener event that carries a ButtonLabel as its message. Equality and hash use only that label,
 * so repeated errors with the same label compare equal.
 */
package resetpassword

import app.shape.ButtonLabel

class ShowError(val message: ButtonLabel) :
    AbstractSupportListener() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowError) return false
        if (this.message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return this.message.hashCode()
    }

    override fun toString(): String {
        return "ShowError(message=${this.message})"
    }
}
