package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An action that the user completes once. */
@Serializable
@SerialName("oneTimeAction")
data class OneTimeActionActivity(
    val id: String,
    override val isCompleted: Boolean,
    val content: String,
) : LessonSection() {
    /**
     * The id also serves as the title. There is no separate title field.
     */
    override fun getTitle(): String = id
}
