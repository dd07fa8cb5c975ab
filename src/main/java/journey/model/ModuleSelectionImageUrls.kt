/*
 * Serializable, Compose-immutable pair of light and dark theme image URLs, decoded as element 10
 * of JourneyModule.
 */
package journey.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.domain.model.journey.JourneyModule.ModuleSelectionImageUrls")
@Immutable
data class ModuleSelectionImageUrls(
    val lightImageUrl: String,
    val darkImageUrl: String,
)
