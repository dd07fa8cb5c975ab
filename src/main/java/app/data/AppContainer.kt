package app.data

import api.user.CurriculumApiClient
import app.sync.RefreshCaches

/**
 * Source of the chapter summaries. A summary stays cached until its chapter is marked as viewed,
 * so the next load sees the new first-view flag.
 */
class AppContainer(
    val refreshCaches: RefreshCaches,
    private val curriculumApi: CurriculumApiClient,
) {
    suspend fun getBeldeFen(chapterId: String) = curriculumApi.getBeldeFen(chapterId)

    suspend fun markAsViewed(chapterId: String) {
        curriculumApi.markAsViewed(chapterId)
        refreshCaches.zeroTtlCache.clear()
    }
}
