/*
 * Holds four prayer-related flags in their own DataStore-backed PreferenceStore. Each flag is a
 * boolean preference built from a private key and a default.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import data.prefs.PreferenceStore
import data.prefs.preference

class CommunityPreferences(context: Context) : PreferenceStore(context) {

    override val preferencesName: String = "duomo_community_preferences"

    /**
     * The hasShown flags start false and the shouldShow flags start true, so a fresh install reads
     * as nothing yet shown, in either sense.
     */
    internal val hasShownPrayerTooltip = dataStore.preference(
        preferenceKey = hasShownPrayerTooltipKey,
        defaultValue = false
    )

    internal val hasShownPrayerGuidance = dataStore.preference(
        preferenceKey = hasShownPrayerGuidanceKey,
        defaultValue = false
    )

    internal val shouldShowPrayerAnnouncement = dataStore.preference(
        preferenceKey = shouldShowPrayerAnnouncementKey,
        defaultValue = true
    )

    internal val shouldShowPrayerBadge = dataStore.preference(
        preferenceKey = shouldShowPrayerBadgeKey,
        defaultValue = true
    )

    /**
     * The key strings identify saved entries, so renaming one loses access to values already
     * stored.
     */
    companion object {
        private val hasShownPrayerTooltipKey =
            booleanPreferencesKey("pref_has_shown_prayer_tooltip")
        private val hasShownPrayerGuidanceKey =
            booleanPreferencesKey("pref_has_shown_prayer_guidance")
        private val shouldShowPrayerAnnouncementKey =
            booleanPreferencesKey("pref_should_show_prayer_announcement")
        private val shouldShowPrayerBadgeKey =
            booleanPreferencesKey("pref_should_show_prayer_badge")
    }
}
