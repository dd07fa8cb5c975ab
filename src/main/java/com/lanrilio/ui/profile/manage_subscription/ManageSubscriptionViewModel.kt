/*
 * Exposes the stored access token as a StateFlow and lets the screen ask for a token refresh.
 */
package com.lanrilio.ui.profile.manage_subscription

import app.session.TokenRefresher
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import app.prefs.AppPreferences

@HiltViewModel
class ManageSubscriptionViewModel @Inject constructor(
    appPreferences: AppPreferences,
    private val refreshTokenUseCase: TokenRefresher
) : BaseViewModel() {

    /**
     * Null tokens are dropped, so the value stays at the last non-null token; it starts as an
     * empty string, and Lazily begins collecting at the first subscriber.
     */
    val token = appPreferences.accessToken.observe()
        .filterNotNull()
        .stateIn(
            scope, SharingStarted.Lazily, ""
        )

    fun refreshToken() = runCoroutine {
        refreshTokenUseCase.refreshToken()
    }

}
