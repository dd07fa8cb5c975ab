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
        // Throws if the stored flag is null or not a Boolean.
        val shouldShowOfferBanner = StoreHelper.readValue(appPreferences.shouldShowAudioPremiumAnnouncement) as Boolean
        // True only when access is granted and the announcement flag is set.
        return access == PremiumListeningAccess.GRANTED && shouldShowOfferBanner
    }
}
