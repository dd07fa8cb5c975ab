package app.download

import kotlinx.serialization.Serializable

/** Kind of a downloaded media file. */
@Serializable
enum class MediaType2 {
    AUDIO,
}
