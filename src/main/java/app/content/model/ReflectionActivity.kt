/*
 * Reflection lesson section with text content and an optional note.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the short name reflection; id and isCompleted override LessonSection members.
 */
@Serializable
@SerialName("reflection")
data class ReflectionActivity(
    override val id: String,
    override val isCompleted: Boolean,
    val content: String,
    val note: Note?,
) : LessonSection()
