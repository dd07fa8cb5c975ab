/*
 * Holds the current user as a StateFlow for the membership screen.
 */
package com.lanrilio.ui.profile.membership

import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.coroutines.continuations.GetUserFlowUseCase

@HiltViewModel
class MembershipViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase
) : BaseViewModel() {

    /**
     * Eagerly starts collecting at construction, so the value is null only until the user flow
     * first emits.
     */
    val user = getUserFlowUseCase.invoke()
        .stateIn(scope, SharingStarted.Eagerly, null)

}
