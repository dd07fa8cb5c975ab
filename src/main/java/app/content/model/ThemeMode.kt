package app.content.model

/** The app theme the user picked in the profile; stored under the preference pref_theme. */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK,
}
