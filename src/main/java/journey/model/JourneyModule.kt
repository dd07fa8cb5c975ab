/*
 * Serializable description of a journey module: lock, recommendation and selection flags, display
 * texts, enrollment count, rating and images.
 */
package journey.model

import kotlinx.serialization.Serializable

@Serializable
data class JourneyModule(
    val id: String,
    val isUnlocked: Boolean,
    val isRecommended: Boolean,
    val isSelected: Boolean,
    val title: String,
    val description: String,
    val extendedDescription: String,
    val enrolledUsersCount: Int,
    val rating: Float,
    val imageUrl: String,
    val moduleSelectionImageUrls: ModuleSelectionImageUrls
)
