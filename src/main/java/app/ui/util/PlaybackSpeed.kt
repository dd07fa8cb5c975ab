package app.ui.util

import kotlinx.serialization.Serializable

/**
 * The speeds of the Bible-story video player, slowest first: [value] is the picker's slider step
 * (1 to 5), [rate] the player's rate, [displayName] the picker's label; the [preset] speed is the
 * default one.
 */
@Serializable
enum class PlaybackSpeed(val value: Float, val rate: Float, val displayName: String, val preset: Boolean = false) {
    SLOW(1f, 0.7f, "0.7x"),
    NORMAL(2f, 1.0f, "1x", preset = true),
    FAST(3f, 1.2f, "1.2x"),
    FASTER(4f, 1.5f, "1.5x"),
    DOUBLE(5f, 2.0f, "2x"),
}
