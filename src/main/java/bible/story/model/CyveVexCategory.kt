/*
 * Serializable video category with a title, an image URL and a video count.
 */
package bible.story.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Immutable lets Compose treat instances as unchanging and skip recomposing equal ones.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.bible_story.CyveVexCategory")
@Immutable
data class CyveVexCategory(
        val id: String,
        val title: String,
        val imageUrl: String,
        val videosCount: Int
)
