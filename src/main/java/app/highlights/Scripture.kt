/*
 * Serializable highlight source pointing at a block in a lesson activity, tagged "scripture".
 */
package app.highlights

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("scripture")
data class Scripture(
    val lessonId: String,
    val activityId: String,
    val blockIndex: Int
) : HighlightSource()
