/*
 * Converts a network highlight into the domain TextHighlight. It copies id, content and start
 * index, and translates the nested source, markup and note. Each source subtype maps to its own
 * domain type, codes are matched against enum entries, and the note's timestamp is parsed to local
 * time.
 */
package app.mapper

import app.content.model.GarbeRio
import app.highlights.Bible
import app.highlights.TextHighlight
import app.highlights.HighlightColor
import app.highlights.HighlightMarkup
import app.highlights.HighlightNote
import app.highlights.Prayer
import app.highlights.Scripture
import app.time.DateTimeUtils
import com.lanrilio.data.network.model.HighlightApiModel

/**
 * Maps API HighlightApiModel to domain Highlight.
 */
fun HighlightApiModel.toHighlight(): TextHighlight {
    // A null source or note stays null. An unknown version code gives a null GarbeRio. An unknown
    // color code falls back to the first HighlightColor entry, so only a null color code yields a
    // null color.
    return TextHighlight(
        id = this.id,
        content = this.content,
        startIndexInSource = this.startIndexInSource,
        source = this.source?.let { apiSource ->
            when (apiSource) {
                is com.lanrilio.data.network.model.BibleApiModel -> Bible(
                    bookId = apiSource.bookId,
                    chapterId = apiSource.chapterId,
                    garbeRio = apiSource.garbeRio?.let { version ->
                        GarbeRio.entries.find { it.code == version }
                    }
                )

                is com.lanrilio.data.network.model.Prayer -> Prayer(
                    lessonId = apiSource.lessonId,
                    activityId = apiSource.activityId
                )

                is com.lanrilio.data.network.model.Scripture -> Scripture(
                    lessonId = apiSource.lessonId,
                    activityId = apiSource.activityId,
                    blockIndex = apiSource.blockIndex
                )

            }
        },
        markup = HighlightMarkup(
            color = this.markup.color?.let { colorCode ->
                HighlightColor.entries.find { it.code == colorCode }
                    ?: HighlightColor.entries[0]
            },
            isUnderlined = this.markup.isUnderlined
        ),
        note = this.note?.let { apiNote ->
            HighlightNote(
                content = apiNote.content,
                updatedAt = DateTimeUtils.parseToLocal(apiNote.updatedAt)
            )
        }
    )
}
