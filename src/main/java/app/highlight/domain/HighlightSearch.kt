package app.highlight.domain

import app.cache.store.JourneyRepository
import app.highlights.TextHighlight
import app.mapper.HighlightMapper

/**
 * Searches highlights, delegating caching to [JourneyRepository.cacheManager.searchCache].
 *
 * Cache key: `[bibleId, bookName]`.
 */
class HighlightSearch(private val repository: JourneyRepository) {
    /**
     * Every fetched model is mapped, and null results stay in the list.
     */
    suspend fun searchHighlights(
        bibleId: Int,
        bookName: String,
        query: String
    ): List<TextHighlight?> {
        // The request lambda ignores its argument and uses the outer values.
        return repository.cacheManager.searchCache.getOrFetch(
            arrayOf(bibleId, bookName),
            request = { _ ->
                repository.fetchSearchHighlightFromWebsite(bibleId, bookName, query)
            }
        ).map(HighlightMapper::toHighlight)
    }
}
