/*
 * Exposes the current user to the support screen as a StateFlow that holds null until the user
 * flow first emits.
 */
package com.lanrilio.ui.auth.support

import app.content.model.User
import app.coroutines.continuations.GetUserFlowUseCase
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class SupportViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
): BaseViewModel() {

    /**
     * Eagerly starts collecting in the view model's scope as soon as it is built, even with no
     * subscribers.
     */
    val user: StateFlow<User?> = getUserFlowUseCase
        .getUserFlow()
        .stateIn(
            scope = this.scope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

}
