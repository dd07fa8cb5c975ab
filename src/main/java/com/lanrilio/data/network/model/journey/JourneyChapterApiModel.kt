/*
 * Holds one journey chapter as decoded by kotlinx.serialization, with its badge, previews of its
 * lessons and counts of total and completed lessons.
 */
package com.lanrilio.data.network.model.journey

import kotlinx.serialization.Serializable

@Serializable
data class JourneyChapterApiModel(
    val id: String,
    val title: String,
    val badgeApiModel: BadgeApiModel,
    val lessons: List<JourneyLessonPreviewApiModel>,
    val lessonsCount: Int,
    val completedLessonsCount: Int,
) {
    companion object
}
