package app.journey

import journey.model.Badge
import app.shape.ButtonLabel

/**
 * Journey node; isLocked and isCompleted are separate flags, and chapterId, chapterNumber and
 * chapterName link it to its chapter.
 */
data class Node(
    val id: String,
    val title: ButtonLabel,
    val imageUrl: String,
    val isLocked: Boolean,
    val isCompleted: Boolean,
    val isAllActivitiesCompleted: Boolean,
    val chapterId: String,
    val badge: Badge?,
    val type: LessonKind,
    val chapterNumber: Int,
    val chapterName: ButtonLabel
)
