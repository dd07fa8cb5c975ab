package app.journey

import journey.model.Badge
import app.text.AnnotatedText
import app.icons.ButtonIcons

/**
 * Journey node; isLocked and isCompleted are separate flags, and chapterId, chapterOrder and
 * chapterName link it to its chapter.
 */
data class Node(
    val id: String,
    val title: ButtonIcons,
    val imageUrl: String,
    val isLocked: Boolean,
    val isCompleted: Boolean,
    val isAllActivitiesCompleted: Boolean,
    val chapterId: String,
    val badge: Badge?,
    val type: LessonKind,
    val chapterOrder: Int,
    val chapterName: AnnotatedText
)
