/*
 * Drives a Play in-app update for an activity. startUpdate records the update type, attaches
 * lifecycleObserver and asks Play for update info; after that an immediate update launches through
 * updateLauncher, while a flexible one only publishes a status. The observer keeps
 * InstallStateListener registered between start and stop, and on resume it relaunches an immediate
 * update that was left unfinished. updateType is shared state that the listener and
 * UpdateResultCallback read. The context must be a ComponentActivity that has not yet started when
 * the controller is built.
 */
package appupdate

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions

class AppUpdateController(
    val context: Context,
    val appUpdateManager: AppUpdateManager,
    val updateStatusManager: UpdateStatusHolder,
) {

    /**
     * Every startUpdate and launchUpdateFlow call overwrites this, even a call that launches
     * nothing.
     */
    var updateType: UpdateType = NoneUpdate.INSTANCE

    val installStateListener: InstallStateListener = InstallStateListener(this)
    val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { owner, event ->
        val lifecycle = owner.lifecycle
        when (event) {
            Lifecycle.Event.ON_START ->
                appUpdateManager.registerListener(installStateListener)
            Lifecycle.Event.ON_RESUME -> {
                // Level 1 with a developer-triggered update in progress means an immediate flow
                // was left unfinished, so the flow is shown again.
                appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                    if (updateType.level == 1 && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        launchUpdateFlow(appUpdateInfo, updateType)
                    }
                }
            }

            Lifecycle.Event.ON_STOP -> {
                appUpdateManager.unregisterListener(installStateListener)
            }
            Lifecycle.Event.ON_DESTROY -> {
                // startUpdate adds this observer on every call, and re-adding an observer that is
                // already present is ignored, so one removal is enough.
                lifecycle.removeObserver(lifecycleObserver)
            }
            else -> {}
        }
    }

    /**
     * Registered while the controller is built, because an activity must register result launchers
     * before it starts. A context that is not a ComponentActivity throws here.
     */
    val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        (context as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            UpdateResultCallback(this)
        )


    fun startUpdate(updateType: UpdateType) {
        this.updateType = updateType
        // NoneUpdate still overwrites the stored type, but it adds no observer and makes no Play
        // request.
        if (updateType == NoneUpdate.INSTANCE) return

        (context as ComponentActivity).lifecycle.addObserver(lifecycleObserver)

        val task = appUpdateManager.appUpdateInfo

        // Both callbacks run on the main thread, where the launcher must be used. Only an available
        // update of an allowed type proceeds: an immediate one starts at once, a flexible one
        // publishes UpdateStatus(30), which opens the update screen.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            if (it.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !it.isUpdateTypeAllowed(updateType.level)) return@addOnSuccessListener
            if (updateType.level == 0) updateStatusManager.mutableState.value = UpdateStatus(30) else launchUpdateFlow(it, updateType)
        }

        // Failures are dropped: no status is published and updateType keeps the requested value.
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { }
    }

    fun launchUpdateFlow(updateInfo: AppUpdateInfo?, updateType: UpdateType) {
        this.updateType = updateType
        val type = updateType.level

        if (updateInfo == null) return

        // level 0 is a flexible update, level 1 an immediate one; Play launches the flow at most
        // once for the same AppUpdateInfo, and other levels launch nothing.
        if (type == 0 || type == 1) {
            appUpdateManager.startUpdateFlowForResult(updateInfo, updateLauncher, AppUpdateOptions.defaultOptions(type))
        }
    }
}
