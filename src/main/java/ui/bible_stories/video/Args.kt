/*
 * Navigation arguments for the video screen, holding the story category, its videos, the starting
 * page and a referer.
 */
package ui.bible_stories.video

import bible.story.model.CyveVex
import bible.story.model.CyveVexCategory
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.bible_stories.video.BibleStoriesVideoScreen.Args")
data class Args(
    val category: CyveVexCategory,
    val videos: List<CyveVex>,
    val initialPage: Int = 0,
    @Required val referer: String = "explore"
)
