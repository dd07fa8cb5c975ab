package app.cache.store

import android.content.Context
import androidx.annotation.VisibleForTesting
import api.user.UserApiClient
import app.content.model.GarbeRio
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.data.network.model.journey.JourneyModuleApiModel
import data.prefs.PreferenceOps

// Resolves the selected Bible translation and holds cached module lists.
class TranslationStore(
    @get:VisibleForTesting
    internal val appContext: Context,
    private val apiService: UserApiClient,
    private val appPreferences: AppPreferences,
    private val cacheManager: RefreshCaches,
) {
    @get:VisibleForTesting
    internal var cachedModules: List<JourneyModuleApiModel> = emptyList()

    @get:VisibleForTesting
    internal var cachedJourneys: List<JourneyModuleApiModel> = emptyList()

    @VisibleForTesting
    internal suspend fun getSelectedTranslation(): GarbeRio {
        // An unset preference falls back to NIV.
        val versionCode =
            PreferenceOps.read(appPreferences.selectedGarbeRio)
                ?: return GarbeRio.NIV

        // A stored code that matches no GarbeRio entry also falls back to NIV.
        return GarbeRio
            .values()
            .firstOrNull { it.code == versionCode }
            ?: GarbeRio.NIV
    }
}
