/*
 * Clears the shouldShowIntroHighlightsDialog preference by launching a coroutine on the
 * ViewModel's scope. The coroutine writes false through the appPreferences of the injected
 * settings object.
 */
package com.lanrilio.ui.highlights.intro

import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.highlight.domain.ReaderSettings
import data.prefs.write

@HiltViewModel
class IntroHighlightsViewModel @Inject constructor(
    private val markAsViewedHighlightsPopupUseCase: ReaderSettings,
) : BaseViewModel() {

    /**
     * Returns before the flag is stored; repeated calls just write false again.
     */
    fun markAsViewed() {
        scope.launch {
            markAsViewedHighlightsPopupUseCase.appPreferences.shouldShowIntroHighlightsDialog.write(false)
        }
    }
}
