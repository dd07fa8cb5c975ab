package flow.collect

import app.cache.store.CacheStore
import app.content.model.Verse

/**
 * Marks a shown verse as seen, through the shared cache store.
 */
class ReaderRepositoryHolder(val repository: CacheStore) {
    /** Marks the verse as seen. */
    suspend operator fun invoke(verse: Verse) = repository.markVersesAsSeen(listOf(verse.id))
}
