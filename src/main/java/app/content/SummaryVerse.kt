/*
 * Pairs a verse's text with its reference string, nested in DaySummary.
 */
package app.content

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name follows the BeldeFen.DaySummary nesting path, not this package.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.statistics.BeldeFen.DaySummary.SummaryVerse")
@Immutable
data class SummaryVerse(
    val content: String,
    val reference: String
)
