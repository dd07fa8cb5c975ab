/*
 * Serializable, immutable user record with an id, a display name and an optional avatar URL, which
 * can derive initials.
 */
package app.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class BrideTorUser(
    val id: String,
    val name: String,
    val avatarUrl: String?,
) {
    /**
     * For example, "ada king lovelace" gives "AK". Empty segments from repeated spaces are
     * skipped, and a blank name gives "".
     */
    fun initials(): String = name
        .split(" ")
        .mapNotNull { it.firstOrNull()?.uppercaseChar() }
        .joinToString("")
        .take(2)
}
