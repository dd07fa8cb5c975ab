/*
 * A highlight note: its text plus the time it was last updated.
 */
package app.highlights

import androidx.compose.runtime.Immutable
import com.lanrilio.core.utils.date.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name and the date serializer set how stored notes are encoded.
 */
@Serializable
@SerialName("com.lanrilio.ui.highlights.TextHighlight.HighlightNote")
@Immutable
data class HighlightNote(
    val content: String,
    @Serializable(LocalDateTimeSerializer::class) val updatedAt: LocalDateTime
)
