/*
 * Wraps the journey endpoints of ApiEndpoint.ApiV3 as suspend calls and sends every call through
 * the private execute. Each public method builds a fresh HttpRequestBuilder: URL, then optional
 * query parameters and body, then applyRequestDefaults, then the HTTP method, and passes the
 * serializer for the payload it expects. execute decodes a successful body as a ResponseData
 * wrapper and returns its data, or decodes ErrorData, sends an app_error analytics event and
 * throws. The only shared state is the client and analytics handed to BaseApiService, which
 * execute reads as inherited members.
 */
package api.user

import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorData
import app.error.WrappedApiException
import app.model.serial.LessonFeedbackRequest
import app.model.serial.QuizProgressRequest
import com.lanrilio.data.network.model.LessonApiModel
import com.lanrilio.data.network.model.journey.AnonymousJourneyModulePreviewApiModel
import com.lanrilio.data.network.model.journey.JourneyLastUnlockedLessonApiModel
import com.lanrilio.data.network.model.journey.JourneyModuleApiModel
import com.lanrilio.data.network.model.journey.JourneyModulePreviewApiModel
import headers.ApiEndpoint
import headers.BaseApiService
import app.analytics3.AnalyticsTracker
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.client.utils.EmptyContent
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.http.toURI
import io.ktor.util.reflect.TypeInfo
import request.applyRequestDefaults
import response.ResponseData
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class JourneyApiService(client: HttpClient, analytics: AnalyticsTracker) :
    BaseApiService(client, analytics) {
    suspend fun getJourneyPreview(): AnonymousJourneyModulePreviewApiModel {
        val builder = HttpRequestBuilder()
        // Unlike the other endpoints this path has no user segment, and the call sends no query
        // parameters.
        builder.url(ApiEndpoint.ApiV3.buildUrl("journey/module/preview"))
        builder.applyRequestDefaults()
        builder.method = HttpMethod.Get
        return execute(builder, AnonymousJourneyModulePreviewApiModel.Companion.serializer())
    }
    suspend fun getLastUnlockedLesson(journalingType3Enabled: Boolean? = null): JourneyLastUnlockedLessonApiModel {
        val builder = HttpRequestBuilder()
        builder.url(ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/last-unlocked"))
        // Ktor's parameter skips null values, so the default of null leaves the query string out,
        // while true or false is appended as the text "true" or "false".
        builder.parameter("journalingType3Enabled", journalingType3Enabled)
        builder.applyRequestDefaults()
        builder.method = HttpMethod.Get
        return execute(builder, JourneyLastUnlockedLessonApiModel.Companion.serializer())
    }
    suspend fun getLesson(lessonId: String, journalingType3Enabled: Boolean? = null): LessonApiModel {
        val builder = HttpRequestBuilder()
        // The id is joined into the path as given, so lessonId "abc" yields
        // "user/journey/lessons/abc" before buildUrl is applied.
        builder.url(ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId))
        builder.parameter("journalingType3Enabled", journalingType3Enabled)
        builder.applyRequestDefaults()
        builder.method = HttpMethod.Get
        return execute(builder, LessonApiModel.Companion.serializer())
    }
    suspend fun getModulePreview(moduleId: String): JourneyModulePreviewApiModel {
        val builder = HttpRequestBuilder()
        builder.url(ApiEndpoint.ApiV3.buildUrl("user/journey/modules/" + moduleId + "/preview"))
        builder.applyRequestDefaults()
        builder.method = HttpMethod.Get
        return execute(builder, JourneyModulePreviewApiModel.Companion.serializer())
    }
    suspend fun getJourneyModules(): List<JourneyModuleApiModel> {
        val builder = HttpRequestBuilder()
        builder.url(ApiEndpoint.ApiV3.buildUrl("user/journey/modules"))
        builder.applyRequestDefaults()
        builder.method = HttpMethod.Get
        // The wrapper's data must be a JSON array here, since each element is decoded with the
        // module serializer.
        return execute(builder, ListSerializer(JourneyModuleApiModel.Companion.serializer()))
    }
    suspend fun selectModule(moduleId: String) {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Put
        builder.url(ApiEndpoint.ApiV3.buildUrl("user/journey/modules/" + moduleId + "/select"))
        builder.applyRequestDefaults()
        // The method is assigned again after applyRequestDefaults, so the request goes out as PUT
        // whatever the defaults set. The other methods follow the same order.
        builder.method = HttpMethod.Put
        // Calls that return nothing still need the response to parse as a wrapper whose data
        // decodes with Unit's serializer.
        return execute(builder, Unit.serializer())
    }
    suspend fun rateLesson(lessonId: String, feedback: LessonFeedbackRequest?) {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Put
        // apply returns the same builder, so builder1 and builder are one object.
        val builder1 = builder.apply {
            val endpoint = ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId + "/rating")
            url(endpoint)
            if (feedback == null) {
                // With no feedback the PUT carries EmptyContent, yet the body type stays
                // LessonFeedbackRequest as in the non-null branch.
                body = EmptyContent
                bodyType = reflectTypeInfo<LessonFeedbackRequest>()
            } else {
                body = feedback
                bodyType = reflectTypeInfo<LessonFeedbackRequest>()
            }
        }
        builder1.applyRequestDefaults()
        builder1.method = HttpMethod.Put
        return execute(builder1, Unit.serializer())
    }
    suspend fun unlockModule(moduleId: String, journalingType3Enabled: Boolean? = null) {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        val builder1 = builder.apply {
            val endpoint = ApiEndpoint.ApiV3.buildUrl("user/journey/modules/" + moduleId + "/unlock")
            url(endpoint)
            // The query flag is optional as in getLastUnlockedLesson; the unlock POST sets no
            // body.
            parameter("journalingType3Enabled", journalingType3Enabled)
        }
        builder1.applyRequestDefaults()
        builder1.method = HttpMethod.Post
        return execute(builder1, Unit.serializer())
    }
    suspend fun resetModule(moduleId: String) {
        val builder = HttpRequestBuilder()
        builder.url(ApiEndpoint.ApiV3.buildUrl("user/journey/modules/" + moduleId + "/reset"))
        builder.applyRequestDefaults()
        builder.method = HttpMethod.Post
        return execute(builder, Unit.serializer())
    }

    suspend fun updateActivityProgressMap(
        lessonId: String,
        activityId: String,
        progress: Map<String, Boolean>?,
        unlockNextLessonInstantly: Boolean,
    ) {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Put
        val builder1 = builder.apply {
            val endpoint =
                ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId + "/activities/" + activityId + "/progress")
            url(endpoint)
            if (progress == null) {
                body = EmptyContent
                // A null map sends EmptyContent, while the type info still describes Map<String,
                // Boolean>.
                bodyType = reflectTypeInfo<Map<String, Boolean>>()
            } else if (progress is OutgoingContent) {
                // Ready-made content is sent as is, without a body type
                body = progress
                bodyType = null
            } else {
                body = progress
                // A map such as {"q1" to true} is given to the client with its full generic type,
                // so the pipeline can choose a serializer for the map.
                bodyType = reflectTypeInfo<Map<String, Boolean>>()
            }
            // The flag is a non-null Boolean, so it is always sent, e.g.
            // "unlockNextLessonInstantly=false".
            parameter("unlockNextLessonInstantly", unlockNextLessonInstantly)
        }
        builder1.applyRequestDefaults()
        builder1.method = HttpMethod.Put
        return execute(builder1, Unit.serializer())
    }

    suspend fun updateActivityProgress(
        lessonId: String,
        activityId: String,
        progress: QuizProgressRequest?,
        unlockNextLessonInstantly: Boolean,
    ) {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Put
        val builder1 = builder.apply {
            val endpoint =
                ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId + "/activities/" + activityId + "/progress")
            url(endpoint)
            if (progress == null) {
                body = EmptyContent
                bodyType = reflectTypeInfo<QuizProgressRequest>()
            } else {
                body = progress
                bodyType = reflectTypeInfo<QuizProgressRequest>()
            }
            parameter("unlockNextLessonInstantly", unlockNextLessonInstantly)
        }
        builder1.applyRequestDefaults()
        builder1.method = HttpMethod.Put
        return execute(builder1, Unit.serializer())
    }

    // Body type for T; the reflected type is left out where it cannot be resolved
    private inline fun <reified T> reflectTypeInfo(): TypeInfo {
        // The reified class is always available, so the TypeInfo always has a KClass even when the
        // full type is not.
        val kClass = T::class
        val type: KType? = try {
            // For Map<String, Boolean> this keeps the type arguments, which the bare class Map
            // would lose.
            typeOf<T>()
        } catch (e: Throwable) {
            // Catching Throwable means any failure of typeOf gives a TypeInfo that carries only
            // the class.
            null
        }
        return TypeInfo(kClass, type)
    }

    // Sends the request and unwraps the response data; failed responses are reported and thrown as ApiException
    private suspend fun <T> execute(builder: HttpRequestBuilder, dataSerializer: KSerializer<T>): T {
        return try {
            val response = client.request(builder)
            // isSuccess covers status codes 200 to 299; every other status goes to the error
            // branch.
            if (response.status.isSuccess()) {
                val body = response.bodyAsText(Charsets.UTF_8)
                // The payload serializer is wrapped in ResponseData's serializer, so the caller
                // gets the unwrapped data property and never the wrapper.
                JsonConfigs.defaultJson.decodeFromString(
                    ResponseData.Companion.serializer(dataSerializer), body).data
            } else {
                val body = response.bodyAsText(Charsets.UTF_8)
                // If the error body is not valid ErrorData JSON, decodeFromString throws a
                // serialization exception. That exception is not an IOException, so it passes
                // through the catch blocks below unwrapped.
                val errorData = JsonConfigs.defaultJson.decodeFromString(
                    ErrorData.Companion.serializer(), body)
                // The URL of the request that was actually sent, taken from the response, goes
                // into the analytics event.
                val url = response.request.url.toURI()
                val error = errorData.error
                // The event is sent before the throw, so each failed status is recorded once even
                // if the caller catches the exception.
                analytics.trackEvent("app_error", mapOf(
                    "http_error_code" to error.statusCode,
                    "http_error_message" to error.message,
                    "url" to url
                ))
                throw ApiException(error)
            }
        } catch (e: IOException) {
            // This covers IO failures while sending the request or reading the body, and puts both
            // the message and the localized message into the wrapped text.
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            // UnresolvedAddressException does not extend IOException, so an unknown host needs its
            // own catch to get the same wrapping.
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }
    }
}
