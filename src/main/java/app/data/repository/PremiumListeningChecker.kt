/*
 * Decides whether premium listening is available: the result is true only when the resolved
 * audio-mode access is GRANTED and the stored shouldShowAudioPremiumAnnouncement flag is set.
 */
package app.data.repository

import app.experiments.AudioModeAccessChecker
import app.experiments.PremiumListeningAccess
import app.prefs.AppPreferences
import data.prefs.StoreHelper

class PremiumListeningChecker(
    private val getPremiumListeningAccess: AudioModeAccessChecker,
    private val appPreferences: AppPreferences
) {
    suspend fun hasPremiumListeningPermission(): Boolean {
        val access = getPremiumListeningAccess.resolveAudioModeAccess()
        // Both values are read on every call before they are combined, so this preference read
        // runs even when access is not granted.
        val shouldShowOfferBanner = StoreHelper.read(appPreferences.shouldShowAudioPremiumAnnouncement)
        return access == PremiumListeningAccess.GRANTED && shouldShowOfferBanner
    }
}
