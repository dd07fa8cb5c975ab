/*
 * Serializable record of completion figures, a title, an order id and per-day DaySummary entries,
 * with a nullable quiz accuracy.
 */
package app.content

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name, independent of this package.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.statistics.BeldeFen")
@Immutable
data class BeldeFen(
    val completedInDays: Int,
    val quizAccuracyPercent: Int?,
    val highlightsCount: Int,
    val completionPercent: Int,
    val title: String,
    val orderId: Int,
    val isUserFirstView: Boolean,
    val days: List<DaySummary>
)
