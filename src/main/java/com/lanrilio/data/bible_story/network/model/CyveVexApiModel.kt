package com.lanrilio.data.bible_story.network.model

import bible.story.model.CyveVex
import kotlinx.serialization.Serializable

/**
 * A Bible-story short video as the backend sends it; every key is required.
 */
@Serializable
data class CyveVexApiModel(
    val id: String,
    val title: String,
    val previewVideoUrl: String,
    val thumbnailUrl: String,
    val videoUrl: String,
    val durationMs: Int,
    val likesCount: Int,
    val isLiked: Boolean,
) {
    /** The story with the seen state that only the device keeps. */
    fun withClientSeenFlag(seen: Boolean): CyveVex =
        CyveVex(id, title, previewVideoUrl, thumbnailUrl, videoUrl, durationMs, likesCount, isLiked, seen)
}
