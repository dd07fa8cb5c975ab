package app.highlight.domain

import app.cache.store.TranslationStore
import app.content.model.GarbeRio
import app.highlights.TextHighlight
import app.mapper.toHighlight

/**
 * Fetches and maps the highlights of a book for a given version.
 * Delegates caching to [TranslationStore.fetchBibleBookHighlights].
 */
class ChapterHighlights(private val repository: TranslationStore) {
    suspend fun loadChapterHighlights(bookId: Int, version: GarbeRio): List<TextHighlight> {
        // The book id and version code form the cache key.
        return repository.fetchBibleBookHighlights(bookId, version).map { it.toHighlight() }
    }
}
