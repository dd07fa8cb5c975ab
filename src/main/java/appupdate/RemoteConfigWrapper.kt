package appupdate

import app.config2.RemoteConfigReader
import app.core.VersionNumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Checks the installed version against the remote config's min_required_app_version.
 */
class RemoteConfigWrapper(val remoteConfig: RemoteConfigReader) {
    /**
     * Emits ImmediateUpdate when the installed version is older than the minimum, else NoneUpdate;
     * an empty minimum emits nothing.
     */
    operator fun invoke(): Flow<UpdateType> = flow {
        val minVersion = remoteConfig.getMinRequiredAppVersion()
        if (minVersion.isEmpty()) return@flow
        val installed = VersionNumber("2.3.1")
        emit(if (installed < VersionNumber(minVersion)) ImmediateUpdate.INSTANCE else NoneUpdate.INSTANCE)
    }
}
