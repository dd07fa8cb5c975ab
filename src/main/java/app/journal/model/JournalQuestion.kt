/*
 * Describes a serializable journal prompt. Because lessonId and unlockedAt default to null,
 * encoded data may leave them out.
 */
package app.journal.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lanrilio.domain.model.journal.JournalQuestion")
data class JournalQuestion(
    val id: String,
    val question: String,
    val lessonId: String? = null,
    val unlockedAt: String? = null,
)
