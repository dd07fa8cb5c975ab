/*
 * Holds the last unlocked journey lesson, decoded by kotlinx.serialization, with flags for whether
 * it ends its module or chapter and a module-completed image URL.
 */
package com.lanrilio.data.network.model.journey

import com.lanrilio.data.network.model.LessonApiModel

import kotlinx.serialization.Serializable

/**
 * Only nextLessonUnlockedAt and isLastLessonInChapter may be missing from the input, falling back
 * to null and false.
 */
@Serializable
data class JourneyLastUnlockedLessonApiModel(
    val lesson: LessonApiModel,
    val nextLessonUnlockedAt: String? = null,
    val isLastLessonInModule: Boolean,
    val isLastLessonInChapter: Boolean = false,
    val moduleCompletedImageUrl: String
) {
    companion object
}
