/*
 * Bible chapter request, serialized as a Request subtype named "bible".
 */
package app.model.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bible")
data class Bible(val bookId: Int, val chapterId: Int, val garbeRio: String) : Request()
