/*
 * Callback event for OTP input. The field named char is a String, not a Char, so it can hold more
 * than one character.
 */
package resetpassword

class OtpCodeChanged(val char: String) : AbstractSupportCallback() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpCodeChanged) return false
        if (this.char != other.char) return false
        return true
    }

    override fun hashCode(): Int {
        return this.char.hashCode()
    }

    override fun toString(): String {
        return "OtpCodeChanged(char=${this.char})"
    }
}
