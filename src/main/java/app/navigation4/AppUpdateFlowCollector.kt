package app.navigation4

import appupdate.InstallStatus
import appupdate.UpdateType
import com.lanrilio.ui.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * With kind 0, every value must be an UpdateType. Any other kind expects InstallStatus (the update
 * screen's buttons). A null or mismatched value throws on the cast.
 */
class AppUpdateFlowCollector(
    private val activity: MainActivity,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(`value`: Any?) {
        when (kind) {
            0 -> activity.appSettings.startUpdate(value as UpdateType)
            else -> {
                when (value as InstallStatus) {
                    InstallStatus.InstallNewVersion -> activity.appSettings.appUpdateManager.completeUpdate()
                    InstallStatus.DownloadNewVersion -> {
                        val provider = activity.appSettings
                        provider.appUpdateManager.appUpdateInfo
                            .addOnSuccessListener { updateInfo -> provider.launchUpdateFlow(updateInfo, provider.updateType) }
                    }
                }
            }
        }
    }
}
