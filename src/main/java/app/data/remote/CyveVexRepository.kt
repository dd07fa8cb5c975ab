package app.data.remote

import app.cyvevex.network.CyveVexRemoteSource
import app.domain.BibleStorySource
import app.error.ApiException
import app.error.WrappedApiException
import app.prefs.AppPreferences
import app.sync.RefreshCaches
import bible.story.model.CyveVex
import bible.story.model.CyveVexCategory
import com.lanrilio.data.bible_story.network.model.CyveVexApiModel
import com.lanrilio.data.bible_story.network.model.CyveVexCategoryApiModel
import data.prefs.read

/**
 * Repository for the "Bible Stories" feed. Keeps the loaded stories in an in-memory cache
 * and marks stories as seen from the ids stored in [AppPreferences.bibleStoriesSeenIds].
 */
class CyveVexRepository(
    private val inMemoryCacheManager: RefreshCaches,
    val service: CyveVexRemoteSource,
    val appPreferences: AppPreferences,

    ) : BibleStorySource {

    /**
     * Loads the stories of a single category id through the in-memory cache. A story is
     * flagged as seen when its id is in [AppPreferences.bibleStoriesSeenIds].
     */
    override suspend fun loadStories(categoryId: String): List<CyveVex> {
        // Seen ids are read on every call, so a later change to the stored ids shows up even when
        // the story list itself is reused.
        val seenSet = appPreferences.bibleStoriesSeenIds.read()
        // The seen flag is applied after the load, so the list passed in holds API models without
        // client seen state.
        return inMemoryCacheManager.zeroTtlCacheC
            .getOrCompute(arrayOf<Any>(categoryId)) { service.getBibleStories(categoryId) }
            .map { apiModel -> apiModel.withClientSeenFlag(seen = seenSet.contains(apiModel.id)) }
    }

    override suspend fun loadCategories(): List<CyveVexCategory> =
        service.getCategories().map(CyveVexCategoryApiModel::toCategory)

    /**
     * Sends the like to the backend, then updates the like state of the story in the cached list.
     */
    @Throws(ApiException::class, WrappedApiException::class)
    override suspend fun setLiked(storyId: String, liked: Boolean) {
        // The backend call runs first: if it throws, the cached list is left unchanged.
        service.setLiked(storyId, liked)
        // The stories are cached under their category's id: the cached list that holds the story is
        // rewritten. When there is none, the like goes only to the backend and nothing is rewritten.
        val cached = inMemoryCacheManager.zeroTtlCacheC.entries.entries
            .firstOrNull { (it.value.value as? List<*>)?.any { story -> (story as CyveVexApiModel).id == storyId } == true } ?: return
        val cachedStories = cached.value.value as List<CyveVexApiModel>
        val updatedStories = cachedStories.map { story ->
            if (story.id == storyId) {
                // With likesCount 10, liking gives 11 and unliking gives 9.
                val delta = if (liked) 1 else -1
                story.copy(
                    isLiked = liked,
                    likesCount = story.likesCount + delta,
                )
            } else {
                story
            }
        }
        inMemoryCacheManager.zeroTtlCacheC.put(cached.key, updatedStories)
    }
}
