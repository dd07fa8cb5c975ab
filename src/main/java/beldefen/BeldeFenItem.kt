/*
 * One day's summary page, serializable because BeldeFenState, itself serializable, holds a list of
 * these.
 */
package beldefen

import kotlinx.serialization.Serializable

@Serializable
data class BeldeFenItem(
    val dayTitle: String,
    val dayIndex: Int,
    val content: String,
    val verseContent: VerseContent
) {
    override fun toString(): String =
        "SummaryItem(dayTitle=$dayTitle, dayIndex=$dayIndex, content=$content, verseContent=$verseContent)"
}
