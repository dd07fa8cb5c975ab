package app.cache.store

import api.user.UserApiClient
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import com.lanrilio.data.network.model.VerseApiModel
import data.prefs.write
import kotlinx.coroutines.flow.Flow

/**
 * The verse repository: the user's personalized verses (verse of the day), kept in
 * [inMemoryCacheManager], which verses were seen, and whether the verse-details tutorial is done.
 */
class CacheStore(
    val inMemoryCacheManager: RefreshCaches,
    val api: UserApiClient,
    private val appPreferences: AppPreferences,
) {
    suspend fun getVerses(): List<VerseApiModel> = api.getPersonalizedVersesAuthorized().getOrThrow()

    /** Tells the backend the verses were seen; the cached list is dropped so the next load shows it. */
    suspend fun markVersesAsSeen(verseIds: List<String>) {
        api.markVersesSeen(verseIds)
        inMemoryCacheManager.fiveMinuteCache.clear()
    }

    fun observeVerseDetailsTutorialCompleted(): Flow<Boolean> = appPreferences.verseDetailsTutorialCompleted.observe()

    suspend fun setVerseDetailsTutorialCompleted() = appPreferences.verseDetailsTutorialCompleted.write(true)
}
