/*
 * Clears the stored intro-widget-screen flag by writing false in a coroutine once the user has
 * seen that screen.
 */
package com.lanrilio.widget

import app.prefs.AppPreferences
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.prefs.write
import javax.inject.Inject

@HiltViewModel
class IntroWidgetViewModel @Inject constructor(
    private val appPreferences: AppPreferences,
) : BaseViewModel() {

    fun markAsViewed() = runCoroutine {
        appPreferences.shouldShowIntroWidgetScreen.write(false)
    }
}
