package api.user

import app.analytics3.AnalyticsTracker
import com.lanrilio.data.network.model.statistics.BeldeFenApiModel
import headers.ApiEndpoint
import headers.BaseApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.serializer

/** Chapter summaries of the journey. */
class CurriculumApiClient(client: HttpClient, analytics: AnalyticsTracker) : BaseApiService(client, analytics) {

    suspend fun getBeldeFen(chapterId: String): BeldeFenApiModel = call(BeldeFenApiModel.serializer()) {
        url(ApiEndpoint.ApiV3.buildUrl("user/journey/chapters/$chapterId/summary"))
    }

    /** Marks the chapter summary as seen, so it no longer counts as a first view. */
    suspend fun markAsViewed(chapterId: String) = call(Unit.serializer()) {
        method = HttpMethod.Put
        url(ApiEndpoint.ApiV3.buildUrl("user/journey/chapters/$chapterId/summary/viewed"))
    }
}
