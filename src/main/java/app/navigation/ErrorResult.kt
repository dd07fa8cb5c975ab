package app.navigation

import android.net.Uri
import app.util.NavItem

class ErrorResult(
    val uri: Uri,
    val reason: String
) : NavItem() {
    /**
     * Only uri and reason take part in equality, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false
        return uri == other.uri && reason == other.reason
    }

    // The trailing factor stands for the always-null exception, which hashes to 0.
    override fun hashCode(): Int = (uri.hashCode() * 31 + reason.hashCode()) * 31

    /**
     * The exception field always prints as null.
     */
    override fun toString(): String = "Error(uri=$uri, reason=$reason, exception=null)"
}
