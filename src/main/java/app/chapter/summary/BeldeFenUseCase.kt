/*
 * Loads the chapter summary for an article order id through
 * repository.refreshCaches.zeroTtlCache.getOrCompute, keyed by the id alone, and calls
 * repository.getBeldeFen as the compute block. It then copies the fetched model field by field
 * into the content-layer BeldeFen, rebuilding each day and its verse as DaySummary and
 * SummaryVerse.
 */
package app.chapter.summary

import app.content.BeldeFen
import app.content.DaySummary
import app.content.SummaryVerse
import app.data.AppContainer

class BeldeFenUseCase(val repository: AppContainer) {

    /**
     * Fetch chapter summary for a given articleOrderId
     */
    suspend fun fetchBeldeFen(articleOrderId: String): BeldeFen {
        // The cache key holds only articleOrderId, so calls with the same id share one key.
        val apiModel = repository.refreshCaches.zeroTtlCache.getOrCompute(
            arrayOf<Any?>(articleOrderId)
        ) { repository.getBeldeFen(articleOrderId) }

        // The mapping keeps the fetched day order, and an empty days list gives an empty list.
        return BeldeFen(
            completedInDays = apiModel.completedInDays,
            quizAccuracyPercent = apiModel.quizAccuracyPercent,
            highlightsCount = apiModel.highlightsCount,
            completionPercent = apiModel.completionPercent,
            title = apiModel.title,
            orderId = apiModel.orderId,
            isUserFirstView = apiModel.isUserFirstView,
            days = apiModel.days.map { day ->
                DaySummary(
                    title = day.title,
                    verse = SummaryVerse(
                        content = day.verse.content,
                        reference = day.verse.reference
                    ),
                    content = day.content
                )
            }
        )
    }
}
