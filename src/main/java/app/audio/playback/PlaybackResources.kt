package app.audio.playback

import androidx.annotation.DrawableRes
import com.lanrilio.R

/**
 * The playback speeds the player offers, in order; [value] is the step (also the code stored in
 * pref_playback_speed), [speed] the player's rate.
 */
enum class PlaybackResources(@JvmField val value: Int, val speed: Float, val label: String, @DrawableRes val icon: Int) {
    SLOW(1, 0.7f, "0.7x", R.drawable.ic_speed_0_7),
    NORMAL(2, 1.0f, "1x", R.drawable.ic_speed_1_0),
    FAST(3, 1.2f, "1.2x", R.drawable.ic_speed_1_2),
    FASTER(4, 1.5f, "1.5x", R.drawable.ic_speed_1_5),
    DOUBLE(5, 2.0f, "2x", R.drawable.ic_speed_2_0);

    val code: Int get() = value

    val isDefault: Boolean get() = this == NORMAL

    /** One step slower; the slowest falls back to NORMAL as the picker's step action does. */
    fun decrement(): PlaybackResources = entries.firstOrNull { it.value == value - 1 } ?: NORMAL

    fun increment(): PlaybackResources = entries.firstOrNull { it.value == value + 1 } ?: NORMAL

    companion object {
        /** The entry of a player rate; an unknown rate is NORMAL. */
        fun fromValue(speed: Float): PlaybackResources = entries.firstOrNull { it.speed == speed } ?: NORMAL

        fun toPlaybackResources(speed: Float): PlaybackResources = fromValue(speed)
    }
}
