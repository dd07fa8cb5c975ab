package com.lanrilio.ui.profile.change_theme

import app.prefs.AppPreferences2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The app theme as pref_theme stores it: [id] is the stored string. */
enum class ThemeConfig(val id: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object {
        /** SYSTEM for any value that is not one of the ids. */
        fun fromId(id: String?): ThemeConfig = entries.firstOrNull { it.id == id } ?: SYSTEM
    }
}

/** pref_theme ("system" until the user picks a theme) as a [ThemeConfig]. */
val AppPreferences2.themeStore: Flow<ThemeConfig>
    get() = themePreference.observe().map { ThemeConfig.fromId(it) }
