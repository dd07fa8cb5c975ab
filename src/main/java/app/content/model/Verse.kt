package app.content.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * Immutable tells Compose that a Verse never changes after creation, so equal instances can skip
 * recomposition.
 */
@Serializable
@Immutable
data class Verse(
    val id: String,
    val content: String,
    val reference: String,
    val imageUrl: String,
    val isSeen: Boolean,
    val thumbnails: List<Thumbnail>
)
