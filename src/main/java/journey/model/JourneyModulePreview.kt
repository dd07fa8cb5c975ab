/*
 * Serializable journey preview holding its chapters and the nullable time the next module unlocks,
 * encoded by LocalDateTimeSerializer.
 */
package journey.model

import com.lanrilio.core.utils.date.LocalDateTimeSerializer
import java.time.LocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is set explicitly, independent of this package.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.journey.JourneyModulePreview")
data class JourneyModulePreview(
    val chapters: List<JourneyChapter>,
    @Serializable(with = LocalDateTimeSerializer::class)
    val nextModuleUnlockedAt: LocalDateTime?
)
