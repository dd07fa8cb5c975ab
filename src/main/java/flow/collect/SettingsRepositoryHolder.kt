package flow.collect

import app.cache.store.CacheStore

/**
 * Completes the verse-details tutorial, through the cache store.
 */
class SettingsRepositoryHolder(val repository: CacheStore) {
    /** Records that the verse-details tutorial is done. */
    suspend operator fun invoke() = repository.setVerseDetailsTutorialCompleted()
}
