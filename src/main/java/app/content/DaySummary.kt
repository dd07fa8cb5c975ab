/*
 * One day's entry inside BeldeFen: a title, text content and a single SummaryVerse.
 */
package app.content

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Immutable marks instances as stable for Compose.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.statistics.BeldeFen.DaySummary")
@Immutable
data class DaySummary(
    val title: String,
    val verse: SummaryVerse,
    val content: String
)
