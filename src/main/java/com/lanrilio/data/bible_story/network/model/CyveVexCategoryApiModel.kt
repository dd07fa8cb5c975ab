package com.lanrilio.data.bible_story.network.model

import bible.story.model.CyveVexCategory
import kotlinx.serialization.Serializable

/**
 * A Bible-story category as the backend sends it; every key is required.
 */
@Serializable
data class CyveVexCategoryApiModel(
    val id: String,
    val title: String,
    val imageUrl: String,
    val videosCount: Int,
) {
    fun toCategory(): CyveVexCategory = CyveVexCategory(id, title, imageUrl, videosCount)
}
