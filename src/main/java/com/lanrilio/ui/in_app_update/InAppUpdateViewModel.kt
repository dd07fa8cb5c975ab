/*
 * Exposes update progress from the injected holder as a StateFlow and forwards install-status
 * events back to that holder. On creation it also stores today's date as the last date the update
 * screen was shown.
 */
package com.lanrilio.ui.in_app_update

import appupdate.AppPreferencesHolder
import appupdate.InstallStatus
import appupdate.UpdateStatus
import appupdate.UpdateStatusHolder
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class InAppUpdateViewModel @Inject constructor(
    val updateStatusManager: UpdateStatusHolder,
    private val updateLastShowUpdateScreenDateUseCase: AppPreferencesHolder,
) : BaseViewModel() {

    /**
     * Stores today's date once per ViewModel instance, when the screen's ViewModel is created.
     */
    init {
        runCoroutine {
            updateLastShowUpdateScreenDateUseCase.setLastShowUpdateScreenDate(LocalDate.now())
        }
    }

    /**
     * With Lazily, collection starts at the first subscriber and then continues for the life of
     * the scope. Until the holder emits, readers see the placeholder UpdateStatus(0, 100, false,
     * false, false).
     */
    val updateStatus: StateFlow<UpdateStatus> = updateStatusManager.state.stateIn(
        scope = scope,
        started = SharingStarted.Lazily,
        initialValue = UpdateStatus(0, 100, false, false, false),
    )

    /**
     * Returns the Job, so the caller can wait for the status to be set or cancel it.
     */
    fun sendEvent(event: InstallStatus): Job = runCoroutine {
        updateStatusManager.setInstallStatus(event)
    }
}
