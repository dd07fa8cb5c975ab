package appupdate

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import listeners.StateUpdateListener

class InstallStateListener(val controller: AppUpdateController) : StateUpdateListener {
        override fun onStateUpdate(state: InstallState) {
            val updateStatus = controller.updateStatusManager
            // Other install statuses leave the state untouched.
            when (state.installStatus()) {
                InstallStatus.DOWNLOADING -> {
                    val totalBytesToDownload = state.totalBytesToDownload()
                    val bytesDownloaded = state.bytesDownloaded()
                    // Guards against a zero or unknown total; 512 of 2048 bytes gives 25.
                    val totalST = if (totalBytesToDownload > 0L) bytesDownloaded * 100L / totalBytesToDownload else 0L
                    // Clamps to 0..100 in case the reported bytes exceed the total.
                    val percents = totalST.toInt().coerceIn(0, 100)
                    // copy keeps hasUpdate and maxProgress; only the download fields change.
                    updateStatus.mutableState.value = updateStatus.state.value.copy(
                        progressInPercent = percents,
                        isDownloading = true,
                        isDownloaded = false
                    )
                }

                InstallStatus.DOWNLOADED -> {
                    updateStatus.mutableState.value = updateStatus.state.value.copy(
                        isDownloading = false,
                        isDownloaded = true
                    )

                    // Only immediate updates install at once; flexible ones stay downloaded until
                    // completeUpdate is called elsewhere.
                    if (controller.updateType == ImmediateUpdate)
                        controller.appUpdateManager.completeUpdate()
                }
            }
        }
    }
