package com.lanrilio.ui.in_app_update

import appupdate.AppPreferencesHolder
import appupdate.InstallStatus
import appupdate.UpdateStatus
import appupdate.UpdateStatusHolder
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class InAppUpdateViewModel @Inject constructor(
    private val updateStatusManager: UpdateStatusHolder,
    private val updateLastShowUpdateScreenDateUseCase: AppPreferencesHolder,
) : BaseViewModel() {

    /**
     * Stores the current epoch milliseconds once per ViewModel instance, when the screen's
     * ViewModel is created.
     */
    init {
        runCoroutine {
            updateLastShowUpdateScreenDateUseCase.setLastShowUpdateScreenDate(System.currentTimeMillis())
        }
    }

    /**
     * Lazily starts collecting on the first subscriber and keeps running until the scope ends;
     * UpdateStatus() is shown until then.
     */
    val updateStatus: StateFlow<UpdateStatus> = updateStatusManager.state.stateIn(
        scope = scope,
        started = SharingStarted.Lazily,
        initialValue = UpdateStatus(),
    )

    fun sendEvent(event: InstallStatus): Job = runCoroutine {
        updateStatusManager.setInstallStatus(event)
    }
}
