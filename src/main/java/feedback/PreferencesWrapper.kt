package feedback

import app.prefs.AppPreferences2

/** The rating prompt's flag (pref_should_show_internal_rate_us_screen) in the non-cleared store. */
class PreferencesWrapper(val settings: AppPreferences2)
