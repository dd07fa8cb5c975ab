package journey

import app.ui.events.ProfilePreviewItem
import com.lanrilio.data.network.model.journey.AnonymousChapterPreviewApiModel
import com.lanrilio.data.network.model.journey.AnonymousLessonPreviewApiModel

/** Header of the chapter at [index] in the plan preview. */
data class ChapterHeaderItem(val index: Int, val chapter: AnonymousChapterPreviewApiModel) : ProfilePreviewItem

/** A lesson of the plan preview, on day [dayNumber]; [highlighted] marks the first day. */
data class LessonItem(
    val dayNumber: Int,
    val chapterIndex: Int,
    val highlighted: Boolean,
    val model: AnonymousLessonPreviewApiModel,
) : ProfilePreviewItem
