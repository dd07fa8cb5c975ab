/*
 * Serializable chapter preview with its lessons; lessonsCount comes from the payload, not from
 * lessons.size.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class AnonymousChapterPreviewApiModel(
    val id: String,
    val title: String,
    val lessons: List<AnonymousLessonPreviewApiModel>,
    val lessonsCount: Int
) {
    companion object
}
