/*
 * Serializable, immutable pair of badge images for light and dark themes.
 */
package journey.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class Badge(
    val light: BadgeImage,
    val dark: BadgeImage,
)
