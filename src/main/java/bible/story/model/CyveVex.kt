/*
 * Serializable video entry with URLs, duration in milliseconds, like count, and liked and seen
 * flags.
 */
package bible.story.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keeps the serialized type name fixed even if this class moves package.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.bible_story.CyveVex")
data class CyveVex(
        val id: String,
        val title: String,
        val previewVideoUrl: String,
        val thumbnailUrl: String,
        val videoUrl: String,

        val durationMs: Int,
        val likesCount: Int,

        val isLiked: Boolean,

    val isSeen: Boolean
)
