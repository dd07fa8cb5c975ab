/*
 * Turns an audio item's metadata into lesson analytics parameters, filled only for prayer and
 * scripture audio and empty for any other feature.
 */
package analytics4

import app.analytics3.AnalyticsTracker
import app.audio.playback.AudioInfo
import app.network.NetworkStatusProvider

class LessonAnalytics(
    val networkStatusProvider: NetworkStatusProvider,
    val analyticsTracker: AnalyticsTracker,
) {

    /**
     * For Prayer the step is daily_prayer and for Scripture it is todays_scripture; both ids and
     * the module title come from metadata keys, and the lesson title comes from the audio title.
     */
    fun buildLessonEventParams(audioInfo: AudioInfo): Map<String, Any?> {
        val extras = audioInfo.metadata
        if (audioInfo.appMediaFeature in listOf(AppMediaFeature.Prayer, AppMediaFeature.Scripture)) {
            return mapOf(
                "lesson_id" to extras["lessonId"],
                "lesson_title" to audioInfo.title,
                "module_id" to extras["moduleId"],
                "module_title" to extras["moduleTitle"],
                "step" to when (audioInfo.appMediaFeature) {
                    AppMediaFeature.Prayer -> "daily_prayer"
                    AppMediaFeature.Scripture -> "todays_scripture"
                    else -> ""
                }
            )
        }
        return emptyMap()
    }
}
