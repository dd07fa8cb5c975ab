/*
 * Decides whether premium audio mode is available. A debug override string picks the result
 * directly; otherwise the stored user features must include the premium audio mode feature.
 */
package app.experiments

import app.content.model.PremiumFeature
import app.prefs.AppPreferences
import app.state3.DebugOverrides
import app.state3.SharedHolder
import data.prefs.read

class AudioModeAccessChecker(
    val debugOverrides: DebugOverrides,
    val appPreferences: AppPreferences,
) {
    suspend fun resolveAudioModeAccess(): PremiumListeningAccess {
        // A debug override, when present, takes precedence over the stored features
        val debugValue: String? = debugOverrides.getOverride(SharedHolder.DebugVerseDataPrefs)
        if (debugValue != null) {
            // The override must match an entry name exactly, case included, and any other string
            // gives DISABLED rather than an error.
            return PremiumListeningAccess.entries.firstOrNull { it.name == debugValue }
                ?: PremiumListeningAccess.DISABLED
        }

        val shuffleMode = appPreferences.userFeatures

        return if (shuffleMode.read().contains(PremiumFeature.PremiumAudioMode)) {
            PremiumListeningAccess.GRANTED
        } else {
            PremiumListeningAccess.DISABLED
        }
    }
}
