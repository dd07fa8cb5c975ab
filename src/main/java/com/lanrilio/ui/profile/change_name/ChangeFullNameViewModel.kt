/*
 * Edits the user's full name through MVI events. Each non-null user from the user flow becomes
 * OnUserUpdated, which sets both the saved baseline (currentName) and the edit field (fullName);
 * typing sends OnFullNameChanged, which changes only the edit field. SubmitEvent compares the two
 * fields. It saves only a changed, non-empty name through the injected use case, and pops the back
 * stack when nothing changed or the save reports success.
 */
package com.lanrilio.ui.profile.change_name

import app.profile.changename.ChangeFullNameState
import app.profile.changename.NameChangeBase
import app.profile.changename.NavigateTo
import app.profile.changename.OnFullNameChanged
import app.profile.changename.OnUserUpdated
import app.profile.changename.SubmitEvent
import com.lanrilio.core.mvi.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.mvi.ModificationScope
import app.coroutines.continuations.GetUserFlowUseCase
import app.coroutines.continuations.UserPreferencesUseCase

@HiltViewModel
class ChangeFullNameViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
    private val updateFullNameUseCase: UserPreferencesUseCase,
) : MviViewModel<ChangeFullNameState, NameChangeBase, NavigateTo>(ChangeFullNameState.INITIAL) {

    init {
        // Every non-null user update is fed back into the event stream.
        collectAsEvent(getUserFlowUseCase.userFlow().filterNotNull().map { user -> user.fullName }) { fullName ->
            OnUserUpdated(fullName)
        }
    }

    override fun ModificationScope<ChangeFullNameState, NameChangeBase, NavigateTo>.doOnProgressChanged(
        progress: Boolean,
    ) {
        changeState { copy(isLoading = progress) }
    }

    override fun ModificationScope<ChangeFullNameState, NameChangeBase, NavigateTo>.handleEvent() {
        when (val e = event) {
            is OnFullNameChanged -> changeState { copy(fullName = e.fullName) }
            is OnUserUpdated -> changeState {
                copy(
                    currentName = e.fullName,
                    fullName = e.fullName,
                )
            }
            // Submits the name held in state when the coroutine runs. An unchanged name goes back
            // at once; an empty one is flagged and not saved; a saved one goes back.
            SubmitEvent -> runCoroutine(withProgress = true) {
                val fullName = state.fullName
                // Example: with currentName "Ann", a fullName of "" sets the error and stops
                // without navigating; "Anna" clears the error and is saved; "Ann" skips both steps
                // and navigates at once.
                if (fullName != state.currentName) {
                    changeState { copy(fullNameError = fullName.isEmpty()) }
                    if (fullName.isEmpty() || !updateFullNameUseCase(fullName)) return@runCoroutine
                }
                navigate(NavigateTo { it.popBackStack() })
            }
        }
    }
}
