/*
 * Describes a failed journal load: the error type plus whether a contact-support option should
 * show. JournalLoader sets the flag only after failures repeat. Equality requires both fields to
 * match.
 */
package app.ui.onboarding

class JournalError2(
    val type: ErrorType,
    val shouldShowContactSupport: Boolean,
) : OnboardingActionBase() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is JournalError2) {
            false
        } else if (type == other.type && shouldShowContactSupport == other.shouldShowContactSupport) {
            true
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return type.hashCode() * 31 + shouldShowContactSupport.hashCode()
    }

    override fun toString(): String {
        return "Error(type=$type, shouldShowContactSupport=$shouldShowContactSupport)"
    }
}
