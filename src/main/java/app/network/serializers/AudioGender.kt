package app.network.serializers

import kotlinx.serialization.Serializable

/**
 * Voice of a narration track, as the backend names it ("Male", "Female").
 */
@Serializable
enum class AudioGender {
    Male,
    Female,
}
