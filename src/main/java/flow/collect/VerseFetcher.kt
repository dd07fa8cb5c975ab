/*
 * Loads verses through the cache store and maps each network model to a Verse, copying its fields
 * and turning each thumbnail entry into a Thumbnail, keeping the list order.
 */
package flow.collect

import app.cache.store.CacheStore
import app.content.model.Thumbnail
import app.content.model.Verse
import com.lanrilio.data.network.model.VerseApiModel

class VerseFetcher(val repository: CacheStore) {

    suspend fun fetchVerses(): List<Verse> {
        // Loaded through the repository's cache, with no extra cache keys
        val apiModels: List<VerseApiModel> = repository.inMemoryCacheManager.fiveMinuteCache.getOrCompute(arrayOf()) {
            repository.getVerses()
        }
        // An empty API list gives an empty result.
        return apiModels.map { apiModel ->
            Verse(
                id = apiModel.id,
                content = apiModel.content,
                reference = apiModel.reference,
                imageUrl = apiModel.imageUrl,
                isSeen = apiModel.isSeen,
                thumbnails = apiModel.thumbnailUrls.map {
                    // An empty thumbnail list yields a verse with no thumbnails, and sizes pass
                    // through unchanged.
                    Thumbnail(
                        url = it.url,
                        width = it.width,
                        height = it.height
                    )
                }
            )
        }
    }
}
