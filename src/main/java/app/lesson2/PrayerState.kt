/*
 * Keyed state of the daily prayer screen: prayer text and image, highlights, audio mode and
 * tracks, lesson and module ids, and completion. The key is a fixed getter and not a constructor
 * property, so data-class equality ignores it. hashCode and toString also add a tooltip flag that
 * is not a property.
 */
package app.lesson2

import app.content.model.Audio
import app.highlights.TextHighlight
import kotlinx.collections.immutable.ImmutableList

data class PrayerState(
    val activityId: String,
    val prayerImageUrl: String,
    val prayerContent: String,
    val highlights: List<TextHighlight>,
    val isAudioMode: Boolean,
    val audioObject: Audio?,
    val premiumAudios: ImmutableList<Audio>,
    val lessonId: String,
    val moduleId: String?,
    val moduleTitle: String?,
    val isCompleted: Boolean
) : Keyed {
    /**
     * Every PrayerState reports this same key, whatever its activity id.
     */
    override val key get() = "daily_prayer"

    // The tooltip flag is always false and takes part in hashing and printing
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        result = result * 31 + prayerImageUrl.hashCode()
        result = result * 31 + prayerContent.hashCode()
        result = result * 31 + highlights.hashCode()
        result = result * 31 + isAudioMode.hashCode()
        // A null audio, module id or module title adds 0 to the hash.
        result = result * 31 + (audioObject?.hashCode() ?: 0)
        result = result * 31 + premiumAudios.hashCode()
        // The constant false, and the constant key below, add the same amount to every hash, so
        // the hash still varies only with the fields that equals compares.
        result = result * 31 + false.hashCode()
        result = result * 31 + lessonId.hashCode()
        result = result * 31 + (moduleId?.hashCode() ?: 0)
        result = result * 31 + (moduleTitle?.hashCode() ?: 0)
        result = result * 31 + isCompleted.hashCode()
        result = result * 31 + key.hashCode()
        return result
    }

    override fun toString(): String =
        "PrayerState(activityId=$activityId, prayerImageUrl=$prayerImageUrl, prayerContent=$prayerContent, " +
            "highlights=$highlights, isAudioMode=$isAudioMode, audioObject=$audioObject, " +
            "premiumAudios=$premiumAudios, shouldShowTooltip=false, lessonId=$lessonId, moduleId=$moduleId, " +
            "moduleTitle=$moduleTitle, isCompleted=$isCompleted, key=daily_prayer)"
}
