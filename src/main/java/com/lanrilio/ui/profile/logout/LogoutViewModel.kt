/*
 * Clears stored app data on logout, then signals completion through a shared flow that the screen
 * collects.
 */
package com.lanrilio.ui.profile.logout

import app.analytics3.AnalyticsTracker
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import app.core.DataResetter

@HiltViewModel
class LogoutViewModel @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val logoutUtils: DataResetter
) : BaseViewModel() {

    private val _onLogoutCompleted = MutableSharedFlow<Unit>()
    val onLogoutCompleted: MutableSharedFlow<Unit> = _onLogoutCompleted

    fun logout() {
        runCoroutine {
            logoutUtils.clearAll()
            // The flow has no replay or buffer, so emit waits for current collectors, and a signal
            // sent while nothing collects is lost.
            _onLogoutCompleted.emit(Unit)
        }
    }

}
