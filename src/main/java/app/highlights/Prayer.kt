/*
 * Highlight source naming a lesson and activity, serialized as "prayer".
 */
package app.highlights

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("prayer")
data class Prayer(
    val lessonId: String,
    val activityId: String
) : HighlightSource()
