package app.highlight.domain

import app.cache.store.JourneyRepository
import app.highlights.TextHighlight
import app.mapper.toHighlight

/**
 * Lists the user's highlights page by page, delegating caching to [JourneyRepository.fetchHighlights].
 */
class HighlightSearch(private val repository: JourneyRepository) {
    /**
     * The page after [lastHighlightId] (null: the first page); [tagId] null lists every source.
     */
    suspend fun searchHighlights(
        limit: Int,
        lastHighlightId: String?,
        tagId: String?
    ): List<TextHighlight> =
        repository.fetchHighlights(limit, lastHighlightId, tagId).map { it.toHighlight() }
}
