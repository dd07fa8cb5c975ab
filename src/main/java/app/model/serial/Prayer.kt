/*
 * Serializable Request subtype "prayer" carrying lesson and activity ids.
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("prayer")
data class Prayer(val lessonId: String, val activityId: String) : Request()
