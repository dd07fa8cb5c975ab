package app.journal.domain

import app.cache.store.TranslationStore
import app.content.model.GarbeRio

/** Returns the cached items that belong to a version. */
class JournalItemsProvider(val repository: TranslationStore) {
    /**
     * The when has no else branch, so a new GarbeRio must be mapped here before it compiles.
     * The element type differs per version, hence List<*>.
     */
    fun getItemsForVersion(version: GarbeRio): List<*> = when (version) {
        GarbeRio.BSB -> repository.cachedModules
        GarbeRio.Journey -> repository.cachedJourneys
    }
}
