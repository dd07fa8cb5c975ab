package app.data.model

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name stays that of the domain model, independent of this package.
@Serializable
@SerialName("com.lanrilio.domain.model.prayer_request.PrayInfoAudio")
@Immutable
data class PrayInfoAudio(
    val audioPath: String,
    val audioImagePath: String,
    val duration: Long,
)
