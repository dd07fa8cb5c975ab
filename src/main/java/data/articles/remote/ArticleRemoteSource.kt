package data.articles.remote

import app.analytics3.AnalyticsTracker
import app.core.JsonConfigs
import app.error.ApiException
import app.error.WrappedApiException
import com.lanrilio.data.articles.network.model.ArticleApiModel
import com.lanrilio.data.articles.network.model.ArticlePreviewApiModel
import com.lanrilio.data.articles.network.model.ArticleTagApiModel
import headers.ApiEndpoint
import headers.BaseApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import response.ResponseData
import welrorel.ArticleResponse

/**
 * Data source for article-related HTTP calls.
 */
class ArticleRemoteSource(engine: HttpClient, analytics: AnalyticsTracker) :
    BaseApiService(engine, analytics) {

    /**
     * The function to get articles.
     *
     * @param limit The number of articles to get.
     * @param articleCreatedAt The creation date sent as the `articleCreatedAt` filter.
     * @param tagId The ID of the tag to filter by.
     * @param isRead A flag that indicates if the article is read.
     *
     * @return A [List] of [ArticlePreviewApiModel]. The list of articles.
     *
     * @throws [ApiException] If an API error occurs.
     * @throws [WrappedApiException] If a network error occurs.
     */
    suspend fun getArticles(
        limit: Int,
        articleCreatedAt: String?,
        tagId: String?,
        isRead: Boolean?,
    ): List<ArticlePreviewApiModel> {
        return try {
            val response = get(
                url = ApiEndpoint.ApiV3.buildUrl("user/articles"),
            ) {
                // The limit is always sent. The nullable filters below are added only when
                // non-null, so a null filter is left out of the query rather than sent empty.
                parameter("limit", limit)
                tagId?.let { parameter("tagId", tagId) }
                articleCreatedAt?.let { parameter("articleCreatedAt", articleCreatedAt) }
                // A non-null flag goes out as the text "true" or "false".
                isRead?.let { parameter("isRead", isRead) }
            }

            if (response.status.isSuccess()) {
                // UTF-8 is used only when the response's Content-Type names no charset. Only the
                // data field of the ResponseData envelope is returned to the caller.
                val responseDto = JsonConfigs.defaultJson
                    .decodeFromString(ResponseData.serializer(ListSerializer(ArticlePreviewApiModel.serializer())), response.bodyAsText(Charsets.UTF_8))

                responseDto.data
            } else {
                // On a non-success status the error body is read into the API error and thrown, so
                // no partial result is returned.
                val apiException = getHttpError(response)
                throw ApiException(error = apiException)
            }
        } catch (e: IOException) {
            // Both message and localizedMessage go into the text, and the original exception is
            // kept as the cause.
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        }
    }

    /**
     * The function to get article tags.
     *
     * @return A [List] of [ArticleTagApiModel]. The list of article tags.
     *
     * @throws [ApiException] If an API error occurs.
     * @throws [WrappedApiException] If a network error occurs.
     */
    suspend fun getArticleTags(): List<ArticleTagApiModel> {
        return try {
            // This request adds no query parameters, so the empty block leaves it as get builds
            // it.
            val response = get(
                url = ApiEndpoint.ApiV3.buildUrl("user/articles/tags"),
            ) {}

            if (response.status.isSuccess()) {
                val responseDto = JsonConfigs.defaultJson
                    .decodeFromString(ResponseData.serializer(ListSerializer(ArticleTagApiModel.serializer())), response.bodyAsText(Charsets.UTF_8))

                responseDto.data
            } else {
                val apiException = getHttpError(response)
                throw ApiException(error = apiException)
            }
        } catch (e: IOException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        }
    }

    /**
     * The function to mark article as read.
     *
     * @param id The ID of the article to mark as read.
     *
     * @throws [ApiException] If an API error occurs.
     * @throws [WrappedApiException] If a network error occurs.
     */
    suspend fun markArticleAsRead(id: String) {
        try {
            val response = post(
                url = ApiEndpoint.ApiV3.buildUrl("user/articles/$id/read"),
            ) {}

            if (response.status.isSuccess()) {
                // The envelope is decoded even though its data is Unit. A success status whose
                // body does not match ResponseData therefore still fails here instead of passing
                // silently.
                JsonConfigs.defaultJson
                    .decodeFromString(ResponseData.serializer(Unit.serializer()), response.bodyAsText(Charsets.UTF_8))
            } else {
                val apiException = getHttpError(response)
                throw ApiException(error = apiException)
            }
        } catch (e: IOException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        }
    }

    /**
     * The function to rate article.
     *
     * @param rating The rating of the article.
     * @param id The ID of the article.
     *
     * @throws [ApiException] If an API error occurs.
     * @throws [WrappedApiException] If a network error occurs.
     */
    suspend fun rateArticle(rating: Int, id: String) {
        try {
            // The rating goes in the request body under the key "rating". Its range is not checked
            // here, so any Int is sent as given.
            val response = post(
                url = ApiEndpoint.ApiV3.buildUrl("user/articles/$id/rating"),
                body = mapOf("rating" to rating),
            ) {}

            if (response.status.isSuccess()) {
                JsonConfigs.defaultJson
                    .decodeFromString(ResponseData.serializer(Unit.serializer()), response.bodyAsText(Charsets.UTF_8))
            } else {
                val apiException = getHttpError(response)
                throw ApiException(error = apiException)
            }
        } catch (e: IOException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        }
    }

    /**
     * The function to get article.
     *
     * @param id The ID of the article to get.
     *
     * @return An [ArticleResponse]. The article with its recommended articles.
     *
     * @throws [ApiException] If an API error occurs.
     * @throws [WrappedApiException] If a network error occurs.
     */
    suspend fun getArticle(id: String): ArticleResponse {
        return try {
            val response = get(
                url = ApiEndpoint.ApiV3.buildUrl("user/articles/$id"),
            ) {}

            // A single article is decoded here rather than a list, but the body still has to be
            // wrapped in the ResponseData envelope.
            if (response.status.isSuccess()) {
                val responseDto = JsonConfigs.defaultJson
                    .decodeFromString(ResponseData.serializer(ArticleResponse.serializer()), response.bodyAsText(Charsets.UTF_8))

                responseDto.data
            } else {
                val apiException = getHttpError(response)
                throw ApiException(error = apiException)
            }
        } catch (e: IOException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException(errorMessage = "Network error: ${e.message} | ${e.localizedMessage}", cause = e)
        }
    }
}
