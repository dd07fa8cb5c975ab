package appupdate

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.state2.TaskExecutors
import com.google.android.play.core.install.model.UpdateAvailability
import updates.UpdateInfo
import updates.UpdateManagerHolder

class AppUpdateController(
    val context: Context,
    val appUpdateManager: UpdateManagerHolder,
    val updateStatusManager: UpdateStatusHolder,
) {

    var updateType: UpdateType = NoneUpdate

    val installStateListener: InstallStateListener = InstallStateListener(this)
    /**
     * Holds the install listener only between start and stop, and removes itself on destroy.
     */
    val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { owner, event ->
        val lifecycle = owner.lifecycle
        when (event) {
            Lifecycle.Event.ON_START ->
                appUpdateManager.registerListener(installStateListener)
            Lifecycle.Event.ON_RESUME -> {
                // Resumes an immediate flow that was still running when the activity went to the
                // background.
                appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        launchUpdateFlow(appUpdateInfo, updateType)
                    }
                }
            }

            Lifecycle.Event.ON_STOP -> {
                appUpdateManager.unregisterListener(installStateListener)
            }
            Lifecycle.Event.ON_DESTROY -> {
                lifecycle.removeObserver(lifecycleObserver)
            }
            else -> {}
        }
    }

    /**
     * registerForActivityResult throws once the activity is STARTED, so the controller must be
     * built before then.
     */
    val updateLauncher: ActivityResultLauncher<IntentSenderRequest> =
        (context as ComponentActivity).registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            UpdateResultCallback(this)
        )


    /**
     * NoneUpdate is stored but adds no observer and queries nothing.
     */
    fun startUpdate(updateType: UpdateType) {
        this.updateType = updateType
        if (updateType == NoneUpdate) return

        (context as ComponentActivity).lifecycle.addObserver(lifecycleObserver)

        val task = appUpdateManager.appUpdateInfo

        // Both callbacks run on the main thread, where the launcher must be used.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            launchUpdateFlow(it, updateType)
        }

        // Failures are swallowed, so no flow starts and no error is reported.
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { }
    }

    fun launchUpdateFlow(updateInfo: UpdateInfo?, updateType: UpdateType) {
        this.updateType = updateType
        val type = updateType.level

        // the update options always have both required properties set
        val setProperties = 1 or 2
        if (setProperties != 3) {
            val missing = StringBuilder()
            if ((setProperties and 1) == 0) {
                missing.append(" appUpdateType")
            }
            if ((setProperties and 2) == 0) {
                missing.append(" allowAssetPackDeletion")
            }
            throw IllegalStateException("Missing required properties:".plus(missing.toString()))
        }

        if (updateInfo == null) return

        // level 0 is a flexible update, level 1 an immediate one
        val intent = with(updateInfo) {
            when (type) {
                0 -> flexibleUpdateIntent
                1 -> immediateUpdateIntent
                else -> null
            }
        }

        // The launched flag stops the same UpdateInfo from opening the flow twice. Levels other
        // than 0 and 1 give no intent, so nothing launches.
        intent?.takeIf { !updateInfo.updateFlowLaunched }?.run {
            updateInfo.updateFlowLaunched = true

            val activityRequest = when (type) {
                0 -> updateInfo.flexibleUpdateIntent
                1 -> updateInfo.immediateUpdateIntent
                else -> null
            }

            updateLauncher.launch(
                IntentSenderRequest.Builder(activityRequest!!.intentSender).setFillInIntent(null).setFlags(0, 0).build()
            )
        }
    }
}
