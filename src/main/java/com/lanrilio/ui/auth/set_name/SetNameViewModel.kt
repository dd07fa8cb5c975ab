/*
 * Keeps the full name typed on the name-entry screen in state and, on submit, saves it and then
 * emits one navigation effect. The loading flag in state follows whatever progress value the base
 * view model reports through doOnProgressChanged.
 */
package com.lanrilio.ui.auth.set_name

import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.mvi.ModificationScope
import app.setname.ComposeScreenBase
import app.setname.NavigateTo
import app.payment.NavigationAction
import app.setname.OnFullNameChanged
import app.setname.SetNameState
import app.setname.SubmitEvent
import app.coroutines.continuations.PaywallUseCase
import app.coroutines.continuations.UserPreferencesUseCase

@HiltViewModel
class SetNameViewModel(
    val updateFullNameUseCase: UserPreferencesUseCase,
    val shouldShowAppOnboardingUseCase: PaywallUseCase
) : MviViewModel<SetNameState, ComposeScreenBase, NavigateTo>(SetNameState.INITIAL) {

    override fun ModificationScope<SetNameState, ComposeScreenBase, NavigateTo>.doOnProgressChanged(
        progress: Boolean
    ) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<SetNameState, ComposeScreenBase, NavigateTo>.handleEvent() {
        when (val event = this.event) {
            is OnFullNameChanged -> changeState { copy(fullName = event.fullName) }
            // The name read here is whatever the state holds when the coroutine runs. Saving comes
            // first, and the onboarding check and navigation effect follow only after that call
            // returns.
            SubmitEvent -> runCoroutine(withProgress = true) {
                updateFullNameUseCase(state.fullName)
                // The tutorial when one is due, else the journey tab.
                postUiEffect(NavigateTo(NavigationAction(shouldShowAppOnboardingUseCase(), 4)))
            }
        }
    }
}
