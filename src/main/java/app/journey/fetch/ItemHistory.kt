/*
 * Passes a story's liked state straight to the repository's setLiked.
 */
package app.journey.fetch

import app.data.remote.CyveVexRepository

class ItemHistory(
    private val repository: CyveVexRepository,
) {
    suspend operator fun invoke(storyId: String, liked: Boolean) = repository.setLiked(storyId, liked)
}
