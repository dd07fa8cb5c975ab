package app.cache.store

import android.content.Context
import androidx.annotation.VisibleForTesting
import api.user.UserApiClient
import app.content.model.GarbeRio
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.data.network.model.HighlightApiModel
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
    internal var cachedModules: List<Verse> = emptyList()

    @get:VisibleForTesting
    internal var cachedJourneys: List<Verse> = emptyList()

    /** The highlights of one book in one translation (cleared with the other highlight caches). */
    suspend fun fetchBibleBookHighlights(bookId: Int, version: GarbeRio): List<HighlightApiModel> =
        cacheManager.zeroTtlCacheH.getOrCompute(arrayOf(bookId, version.code)) {
            apiService.bibleBookHighlights(bookId, version.code).data
        }

    internal suspend fun selectTranslation(version: GarbeRio) =
        PreferenceOps.write(appPreferences.selectedGarbeRio, version.code)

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
