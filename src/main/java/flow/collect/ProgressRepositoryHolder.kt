package flow.collect

import app.cache.store.CacheStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The verse-details tutorial check, through the cache store.
 */
class ProgressRepositoryHolder(val repository: CacheStore) {
    /** Whether the verse-details tutorial is still to be shown. */
    operator fun invoke(): Flow<Boolean> = repository.observeVerseDetailsTutorialCompleted().map { !it }
}
