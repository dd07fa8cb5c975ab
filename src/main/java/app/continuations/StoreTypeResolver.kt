/*
 * Picks an AppSettings constant by matching the remote config review screen type against each
 * constant's key, with GooglePlay as the fallback.
 */
package app.continuations

import app.config2.RemoteConfigReader
import app.content.model.AppSettings

public class StoreTypeResolver(remoteConfig: RemoteConfigReader) {
    val remoteConfig: RemoteConfigReader = remoteConfig

    public suspend fun resolveStoreType(): AppSettings {
        val reviewScreenType: String? = remoteConfig.getReviewScreenType()
        if (reviewScreenType == null) {
            return AppSettings.GooglePlay
        }
        val values: Array<AppSettings> = AppSettings.values()
        // Scans in declaration order and returns the first match; a null or unmatched value
        // reaches the GooglePlay return.
        for (i in 0 until values.size) {
            if (values.get(i).key == reviewScreenType) {
                return values.get(i)
            }
        }
        return AppSettings.GooglePlay
    }
}
