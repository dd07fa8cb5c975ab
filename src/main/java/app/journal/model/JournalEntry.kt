/*
 * Holds one answered journal prompt as a serializable record: the question text, the answer given
 * and when the entry was created.
 */
package app.journal.model

import com.lanrilio.core.utils.date.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * LocalDateTime has no built-in kotlinx serializer, so createdAt names a custom one.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.journal.JournalEntry")
data class JournalEntry(
    val id: String,
    val question: String,
    val answer: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val createdAt: LocalDateTime,
)
