/*
 * Holds what the player needs to show and play one audio item, and derives an optional narrator
 * from its free-form metadata map.
 */
package app.audio.playback

import analytics4.AppMediaFeature
import app.content.model.Narrator
import voice.Gender

data class AudioInfo(
    val contentId: String,
    val audioUrl: String,
    val imageUrl: String,
    val duration: Long,
    val title: String,
    val subTitle: String,
    val appMediaFeature: AppMediaFeature,
    val metadata: Map<String, String>
) {
    /**
     * Null when the "narrator" key is missing or blank; otherwise a new Narrator on each read,
     * e.g. a name with no "gender" key gives Gender.Male and an empty style.
     */
    val narrator: Narrator? get() = metadata["narrator"]?.takeIf { it.isNotBlank() }?.let { name ->
        val genderValue = metadata["gender"] ?: ""
        Narrator(
            name = name,
            gender = Gender.values().firstOrNull { it.value == genderValue } ?: Gender.Male,
            style = metadata["narratorDescription"] ?: ""
        )
    }
}
