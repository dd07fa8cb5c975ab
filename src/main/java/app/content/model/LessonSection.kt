package app.content.model

import kotlinx.serialization.Serializable

/**
 * One activity of a lesson (scripture, reflection, quiz, prayer, one-time action), encoded with
 * its type name as the discriminator. The title is the id unless a subtype gives another.
 */
@Serializable
sealed class LessonSection {
    abstract val id: String
    abstract val isCompleted: Boolean
    open val title: String get() = id
}
