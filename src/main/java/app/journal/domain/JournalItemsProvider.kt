package app.journal.domain

import app.cache.store.TranslationStore
import app.cache.store.Verse
import app.content.model.GarbeRio

/** Returns the cached items that belong to a version. */
class JournalItemsProvider(val repository: TranslationStore) {
    /**
     * The when has no else branch, so a new GarbeRio must be mapped here before it compiles.
     */
    fun getItemsForVersion(version: GarbeRio): List<Verse> = when (version) {
        GarbeRio.NIV -> repository.cachedModules
        GarbeRio.KJV -> repository.cachedJourneys
    }
}
