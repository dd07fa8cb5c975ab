package app.content.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A scripture activity made of blocks, with optional audio.
 *
 * @property id The activity's identifier.
 * @property isCompleted Whether this activity has been completed.
 * @property blocks The scripture blocks.
 * @property audio The audio, if any.
 * @property premiumAudio The premium audio list.
 */
@Serializable
@SerialName("scripture")
data class ScriptureActivity(
    override val id: String,
    override val isCompleted: Boolean,
    val blocks: List<ScriptureBlock>,
    val audio: Audio?,
    val premiumAudio: List<Audio>,
) : LessonSection() {
    /**
     * title has no backing field, so it is not serialized and always equals id.
     */
    override val title: String get() = id
}
