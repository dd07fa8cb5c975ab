/*
 * Clears local data on logout and then restarts the app from its launcher activity. onLogout
 * clears the data, logs an event and emits on a shared flow. stopKoinAndExit collects that flow
 * and starts the restart intent for each emission.
 */
package com.lanrilio.ui.profile.delete_account

import app.analytics3.AnalyticsTracker
import com.lanrilio.core.arch.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.core.DataResetter

@HiltViewModel
class DeleteAccountConfirmationViewModel @Inject constructor(
    private val logoutUtils: DataResetter,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * With no replay or buffer, an emission that finds no collector is dropped, so stopKoinAndExit
     * must already be collecting when onLogout emits.
     */
    private val _successful = MutableSharedFlow<Unit>()
    val successful: SharedFlow<Unit> = _successful.asSharedFlow()

    fun onLogout() {
        runCoroutine {
            logoutUtils.clearAll()
            analyticsTracker.logEvent("log_out_completed", null)
            _successful.emit(Unit)
        }
    }

    /** Once the local data is cleared, the app starts over from its launcher screen in a new task. */
    suspend fun stopKoinAndExit(context: Context): Nothing = successful.collect {
        // Collecting a shared flow never ends normally, which is why the return type is Nothing;
        // when there is no launch intent, that emission is skipped.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return@collect
        context.startActivity(Intent.makeRestartActivityTask(launch.component))
    }
}
