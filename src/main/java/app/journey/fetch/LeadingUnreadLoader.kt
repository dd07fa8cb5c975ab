/*
 * Loads the stories for a key and pairs them with the index of the first unseen one.
 */
package app.journey.fetch

import app.data.remote.CyveVexRepository
import bible.story.model.CyveVex

class LeadingUnreadLoader(
    private val repository: CyveVexRepository,
) {
    suspend fun indexOfFirstUnread(key: String): Pair<Int, List<CyveVex>> {
        val stories = repository.loadStories(key)
        // If every story is seen or the list is empty, indexOfFirst gives -1, which becomes 0.
        val leadingIndex = stories.indexOfFirst { !it.isSeen }.coerceAtLeast(0)
        return leadingIndex to stories
    }
}
