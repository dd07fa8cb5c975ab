package app.navigation4

import appupdate.InstallStatus
import appupdate.UpdateResultCallback
import appupdate.UpdateType
import com.lanrilio.ui.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * With kind 0, every value must be an UpdateType. Any other kind expects InstallStatus. A null or
 * mismatched value throws on the cast.
 */
class AppUpdateFlowCollector(
    private val activity: MainActivity,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(`value`: Any?) {
        when (kind) {
            0 -> activity.appUpdateProvider.startUpdate(value as UpdateType)
            else -> {
                // Statuses other than DOWNLOADED and DOWNLOADING are ignored.
                when (value as InstallStatus) {
                    InstallStatus.DOWNLOADED -> activity.appUpdateProvider.appUpdateManager.completeUpdate()
                    InstallStatus.DOWNLOADING -> {
                        val provider = activity.appUpdateProvider
                        val callback = UpdateResultCallback(provider)
                        provider.appUpdateManager.appUpdateInfo
                            .addOnSuccessListener { updateInfo -> provider.handleUpdateInfo(updateInfo, callback) }
                    }
                }
            }
        }
    }
}
