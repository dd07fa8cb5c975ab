/*
 * A serializable lesson section of type prayer, holding text, optional audio and highlights, plus
 * premium audio tracks.
 */
package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "prayer" serial name identifies this subtype when sections are decoded polymorphically.
 */
@SerialName("prayer")
@Serializable
data class PrayerActivity(
    override val id: String,
    override val isCompleted: Boolean,
    val audio: Audio?,
    val content: String,
    val highlights: List<Highlight>?,
    val premiumAudio: List<Audio>
) : LessonSection() {
    // Derived from the id; not serialized.
    override val title: String
        get() = id
}
