package io.sentry

import app.analytics3.AnalyticsTracker
import app.prefs.AppPreferences
import data.prefs.read

/** What the reminders share: the analytics tracker and the user's notifications switch. */
class NotificationController(
    val analyticsTracker: AnalyticsTracker,
    private val appPreferences: AppPreferences,
) {
    /** Whether the user has notifications turned on (pref_notifications_enabled). */
    suspend fun isEnabled(): Boolean = appPreferences.notificationsEnabled.read()
}
