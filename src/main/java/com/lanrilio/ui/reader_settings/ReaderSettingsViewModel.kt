/*
 * Exposes reader text size, app theme and selected GarbeRio as StateFlows built from injected
 * readers, and saves size and theme through separate writers; nothing here pushes values into
 * those flows, so saved changes appear only if the readers' flows emit them.
 */
package com.lanrilio.ui.reader_settings

import bible.GetSelectedBibleVersionUseCase
import app.chat.flow.ContextPreferences
import app.preferences.PreferencesWrapper
import app.preferences.PreferencesWrapperAlt
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.content.model.GarbeRio
import app.content.model.ThemeMode
import app.readersettings.TextSize
import reader.PreferencesHolder

@HiltViewModel
class ReaderSettingsViewModel @Inject constructor(
    getReaderFontSizeFlowUseCase: ContextPreferences,
    getAppThemeUseCase: PreferencesWrapper,
    private val updateReaderFontSizeUseCase: PreferencesHolder,
    private val updateAppThemeUseCase: PreferencesWrapperAlt,
    private val getSelectedGarbeRioUseCase: GetSelectedBibleVersionUseCase
) : BaseViewModel() {

    /**
     * Lazily waits for a first subscriber, so TextSize.M, like ThemeMode.SYSTEM below, is shown
     * until the screen collects.
     */
    val readerFontSize: StateFlow<TextSize> = getReaderFontSizeFlowUseCase()
        .stateIn(scope, SharingStarted.Lazily, TextSize.M)

    val appTheme: StateFlow<ThemeMode?> = getAppThemeUseCase()
        .stateIn(scope, SharingStarted.Lazily, ThemeMode.SYSTEM)

    /**
     * Eagerly starts at construction; null means no value has arrived yet.
     */
    val selectedGarbeRio: StateFlow<GarbeRio?> = getSelectedGarbeRioUseCase()
        .stateIn(scope, SharingStarted.Eagerly, null)

    fun changeTextSize(size: TextSize) = runCoroutine {
        updateReaderFontSizeUseCase(size)
    }

    fun changeAppTheme(theme: ThemeMode) = runCoroutine {
        updateAppThemeUseCase.updateTheme(theme)
    }
}
