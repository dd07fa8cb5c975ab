package app.domain

import bible.story.model.CyveVex
import bible.story.model.CyveVexCategory

/** The Bible stories (short videos) and their categories. */
interface BibleStorySource {
    suspend fun loadStories(categoryId: String): List<CyveVex>

    suspend fun loadCategories(): List<CyveVexCategory>

    suspend fun setLiked(storyId: String, liked: Boolean)
}
