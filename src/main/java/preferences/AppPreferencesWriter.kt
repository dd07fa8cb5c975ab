package preferences

import app.prefs.AppPreferences
import data.prefs.write
import java.time.LocalTime

/**
 * Saves the time of day chosen for the journey reminder (pref_journey_notification_time).
 */
class AppPreferencesWriter(val preferences: AppPreferences) {
    suspend operator fun invoke(pushTime: LocalTime) = preferences.journeyNotificationTime.write(pushTime)
}
