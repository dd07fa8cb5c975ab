/*
 * Serializable, immutable pairing of an id with a BrideTorUser author.
 */
package app.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class PrayInfoBrideTor(
    val id: String,
    val author: BrideTorUser,
)
