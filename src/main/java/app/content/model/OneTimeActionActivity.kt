/*
 * A serializable lesson section stored under the "oneTimeAction" tag, holding text content and a
 * completion flag; its title reuses its id.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import model.SkippableActivity

/** An action that the user completes once. */
@Serializable
@SerialName("oneTimeAction")
data class OneTimeActionActivity(
    override val id: String,
    override val isCompleted: Boolean,
    val content: String,
) : LessonSection(), SkippableActivity {
    override val title: String get() = id
}
