/*
 * Maps Play install-state callbacks onto the controller's status holder, and installs an immediate
 * update as soon as it has downloaded.
 */
package appupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateListener(val controller: AppUpdateController) : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            val updateStatus = controller.updateStatusManager
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    val totalBytesToDownload = state.totalBytesToDownload()
                    val bytesDownloaded = state.bytesDownloaded()
                    // Example: 30 of 120 bytes gives 3000 / 120 = 25. An unknown total of 0 gives
                    // 0 instead of dividing by zero.
                    val totalST = if (totalBytesToDownload > 0L) bytesDownloaded * 100L / totalBytesToDownload else 0L
                    // Keeps the value within 0..100 even if the byte counts overshoot.
                    val percents = totalST.toInt().coerceIn(0, 100)
                    updateStatus.mutableState.value = UpdateStatus.copy(updateStatus.state.value, percents, true, false, 4)
                }

                InstallStatus.DOWNLOADED -> {
                    updateStatus.mutableState.value = UpdateStatus.copy(updateStatus.state.value, 0, false, true, 6)

                    // Only ImmediateUpdate installs here, and install statuses other than these
                    // two change nothing.
                    if (controller.updateType == ImmediateUpdate.INSTANCE)
                        controller.appUpdateManager.completeUpdate()
                }
            }
        }
    }
