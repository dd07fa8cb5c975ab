/*
 * Serializable verse text plus its reference, whose serial name is set by the annotation instead
 * of following this package.
 */
package beldefen

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.ui.journey.chapter_summary.BeldeFenState.SummaryItem.VerseContent")
data class VerseContent(val text: String, val reference: String)
