/*
 * Chat message model; createdAt is converted by LocalDateTimeSerializer, and state falls back to
 * SUCCESS when it is not supplied.
 */
package app.content.model

import com.lanrilio.core.utils.date.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name sets the type name used when serializing, apart from this class's own
 * package.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.ChatMessage")
data class ChatMessage(
    val id: String,
    val content: String,
    val author: Author,
    @Serializable(with = LocalDateTimeSerializer::class) val createdAt: LocalDateTime,
    val state: LoadStatus = LoadStatus.SUCCESS,
)
