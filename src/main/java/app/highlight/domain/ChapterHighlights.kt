package app.highlight.domain

import app.cache.store.TranslationStore
import app.content.model.GarbeRio
import app.highlights.TextHighlight
import app.mapper.HighlightMapper

/**
 * Fetches and maps the highlights of a chapter for a given version.
 * Delegates caching to [TranslationStore.cacheManager.store].
 */
class ChapterHighlights(private val repository: TranslationStore) {
    /**
     * The list keeps an entry for every fetched model, including nulls from the mapper.
     */
    suspend fun loadChapterHighlights(currentChapterName: Int, version: GarbeRio): List<TextHighlight?> {
        // The chapter number and version id form the cache key, and the request lambda fetches
        // with those same values.
        return repository.cacheManager.store.getOrFetch(
            arrayOf(currentChapterName, version.id),
            request = { _ ->
                repository.fetchChapterHighlightsFromWebsite(currentChapterName, version.id)
            }
        ).map(HighlightMapper::toHighlight)
    }
}
