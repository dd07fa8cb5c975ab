/*
 * Exposes the stored app theme as a StateFlow of ThemeMode and writes a new choice back, logging
 * each change. Each stored ThemeConfig maps one-to-one onto a ThemeMode. updateTheme reads the
 * current value before writing, so the analytics event can report both the old and the new theme.
 */
package com.lanrilio.ui.profile.change_theme

import app.analytics3.AnalyticsTracker
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.content.model.ThemeMode
import app.preferences.PreferencesWrapper
import app.preferences.PreferencesWrapperAlt

@HiltViewModel
class ChangeThemeViewModel @Inject constructor(
    getAppThemeUseCase: PreferencesWrapper,
    private val updateAppThemeUseCase: PreferencesWrapperAlt,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Sharing is lazy: the preference is collected only once there is a first subscriber, and
     * until a value arrives, reads of value return SYSTEM.
     */
    val selectedTheme: StateFlow<ThemeMode> = getAppThemeUseCase.preferences.themeStore.map { config ->
        when (config) {
            ThemeConfig.SYSTEM -> ThemeMode.SYSTEM
            ThemeConfig.LIGHT -> ThemeMode.LIGHT
            ThemeConfig.DARK -> ThemeMode.DARK
        }
    }.stateIn(scope, SharingStarted.Lazily, ThemeMode.SYSTEM)

    fun updateTheme(theme: ThemeMode): Job = runCoroutine {
        val from = selectedTheme.value
        updateAppThemeUseCase.updateTheme(theme)
        analyticsTracker.track("change_theme", mapOf("from" to from.name.lowercase(), "to" to theme.name.lowercase(), "referer" to "settings"))
    }
}
