/*
 * Reflection note model holding text and an optional timestamp; a present timestamp is converted
 * by LocalDateTimeSerializer.
 */
package app.content.model

import com.lanrilio.core.utils.date.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name differs from this class's own qualified name.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.Lesson.ReflectionActivity.Note")
data class Note(
    val content: String,
    @Serializable(with = LocalDateTimeSerializer::class) val createdAt: LocalDateTime?,
)
