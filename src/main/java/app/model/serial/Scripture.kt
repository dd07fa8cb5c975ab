/*
 * Declares Scripture, a serializable Request subtype with the serial name scripture that carries a
 * lesson id, an activity id and a block index.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("scripture")
@Serializable
data class Scripture(
    val lessonId: String,
    val activityId: String,
    val blockIndex: Int,
) : Request()
