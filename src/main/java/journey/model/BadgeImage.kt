/*
 * Describes one badge image by its color and URL, with the color encoded through ColorSerializer.
 */
package journey.model

import androidx.compose.ui.graphics.Color
import com.lanrilio.core.utils.ColorSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This fixed serial name, rather than the class path, identifies the type in serialized data.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.journey.Badge.BadgeImage")
data class BadgeImage(
    @Serializable(with = ColorSerializer::class)
    val hexCode: Color,
    val url: String,
)
