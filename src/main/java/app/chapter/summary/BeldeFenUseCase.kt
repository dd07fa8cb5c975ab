package app.chapter.summary

import app.content.BeldeFen
import app.content.DaySummary
import app.content.SummaryVerse
import app.data.AppContainer
import app.sync.RefreshCaches
import com.lanrilio.data.network.model.statistics.BeldeFenApiModel

class BeldeFenUseCase(val repository: AppContainer) {

    /**
     * Fetch chapter summary for a given articleOrderId
     */
    suspend fun fetchBeldeFen(articleOrderId: String): BeldeFen {
        // The cache key holds only articleOrderId, so calls with the same id share one key. Both
        // casts throw ClassCastException on any other type.
        val apiModel = (repository.refreshCaches as RefreshCaches).requests.execute(
            arrayOf<Any?>(articleOrderId)
        ) { repository.getBeldeFen(articleOrderId) } as BeldeFenApiModel

        return BeldeFen(
            completedInDays = apiModel.completedInDays,
            quizAccuracyPercent = apiModel.quizAccuracyPercent,
            highlightsCount = apiModel.highlightsCount,
            completionPercent = apiModel.completionPercent,
            title = apiModel.title,
            orderId = apiModel.orderId,
            userFirstView = apiModel.isUserFirstView,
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
