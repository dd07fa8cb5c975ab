/*
 * Exposes the signed-in user to the error screen as a state flow, starting at null.
 */
package com.lanrilio.ui.main.error

import app.content.model.User
import app.coroutines.continuations.GetUserFlowUseCase
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ErrorViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase
) : BaseViewModel() {
    /**
     * Eager sharing starts collecting when the view model is created, so a value may exist before
     * anyone observes it.
     */
    val user: StateFlow<User?> = getUserFlowUseCase.getUserFlow().stateIn(scope, SharingStarted.Eagerly, null)
}
