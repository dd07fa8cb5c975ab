/*
 * A Ktor-based API client for community prayer requests. Every request goes through
 * BaseApiService.call with a serializer for the expected response and a request builder. All
 * endpoints sit under user/prayer-requests in API v2, except the prayer record, which has its own
 * path. Endpoints with no body of use decode into Unit.
 */
package app.prayer.remote

import app.analytics3.AnalyticsTracker
import com.lanrilio.data.community.network.model.BrideTorApiModel
import com.lanrilio.data.community.network.model.PrayInfoResponseApiModel
import headers.ApiEndpoint
import headers.BaseApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/** Community prayer requests. */
class PrayerRemoteDataSource(client: HttpClient, analytics: AnalyticsTracker) : BaseApiService(client, analytics) {

    /** One page after [cursor] (the id of the last request seen); null parameters are left out. */
    suspend fun getPrayerRequests(cursor: String?, asc: Boolean?, pageSize: Int?): List<BrideTorApiModel> =
        call(ListSerializer(BrideTorApiModel.serializer())) {
            // GET is Ktor's default method, so the read calls set only the URL and parameters.
            url(ApiEndpoint.ApiV2.buildUrl("user/prayer-requests"))
            parameter("cursor", cursor)
            parameter("asc", asc)
            // pageSize goes out under the name limit.
            parameter("limit", pageSize)
        }

    suspend fun createBrideTor(content: String): BrideTorApiModel = call(BrideTorApiModel.serializer()) {
        method = HttpMethod.Post
        url(ApiEndpoint.ApiV2.buildUrl("user/prayer-requests"))
        // The body is a map with a single content key; how it is encoded depends on the client's
        // content negotiation.
        setBody(mapOf("content" to content))
    }

    /**
     * The id is placed into the path as it stands; nothing here encodes it.
     */
    suspend fun getBrideTor(id: String): BrideTorApiModel = call(BrideTorApiModel.serializer()) {
        url(ApiEndpoint.ApiV2.buildUrl("user/prayer-requests/$id"))
    }

    /**
     * Unit.serializer is used because the caller uses no response body.
     */
    suspend fun deleteBrideTor(id: String) = call(Unit.serializer()) {
        method = HttpMethod.Delete
        url(ApiEndpoint.ApiV2.buildUrl("user/prayer-requests/$id"))
    }

    /**
     * A POST with no body; the request is identified only by the id in the path before /pray.
     */
    suspend fun prayForRequest(id: String) = call(Unit.serializer()) {
        method = HttpMethod.Post
        url(ApiEndpoint.ApiV2.buildUrl("user/prayer-requests/$id/pray"))
    }

    /**
     * pray-info is a fixed segment after prayer-requests, so it shares its prefix with the id
     * routes.
     */
    suspend fun getPrayInfo(): PrayInfoResponseApiModel = call(PrayInfoResponseApiModel.serializer()) {
        url(ApiEndpoint.ApiV2.buildUrl("user/prayer-requests/pray-info"))
    }

    /** Records a finished prayer session: the others' requests count as prayed. */
    suspend fun postPrayerRecord() = call(Unit.serializer()) {
        method = HttpMethod.Post
        url(ApiEndpoint.ApiV2.buildUrl("user/prayer-records"))
    }
}
