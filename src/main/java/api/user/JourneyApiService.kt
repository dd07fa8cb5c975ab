package api.user

import app.core.JsonConfigs
import app.error.ApiException
import app.error.ErrorData
import app.error.WrappedApiException
import app.model.serial.LessonFeedbackRequest
import app.model.serial.QuizProgressRequest
import call.ApiCall
import com.lanrilio.data.network.model.LessonApiModel
import com.lanrilio.data.network.model.journey.AnonymousJourneyModulePreviewApiModel
import com.lanrilio.data.network.model.journey.JourneyLastUnlockedLessonApiModel
import com.lanrilio.data.network.model.journey.JourneyModuleApiModel
import com.lanrilio.data.network.model.journey.JourneyModulePreviewApiModel
import com.google.android.gms.internal.measurement.StatusCodeChecks
import content.BodyContent
import content.EmptyBody
import headers.ApiEndpoint
import headers.BaseApiService
import http.HttpMethod
import journal.entry.RequestAuthorizer
import net.HttpClient
import params.RequestParameters
import request.RequestBuilder
import request.RequestHelper
import response.ResponseData
import text.DateFormatter
import tracking.AnalyticsTracker
import types.BodyType
import urls.ButtonContent
import java.io.IOException
import java.nio.channels.UnresolvedAddressException
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.UnitSerializer

class JourneyApiService(client: HttpClient, analytics: AnalyticsTracker) :
    BaseApiService(client, analytics) {
    suspend fun getJourneyPreview(): AnonymousJourneyModulePreviewApiModel {
        val builder = RequestBuilder()
        RequestHelper.setUrl(builder, ApiEndpoint.ApiV3.buildUrl("journey/module/preview"))
        RequestAuthorizer.authorize(builder)
        builder.method = HttpMethod.Get
        return execute(builder, AnonymousJourneyModulePreviewApiModel.Companion.serializer())
    }
    suspend fun getLastUnlockedLesson(): JourneyLastUnlockedLessonApiModel {
        val builder = RequestBuilder()
        RequestHelper.setUrl(builder, ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/last-unlocked"))
        RequestAuthorizer.authorize(builder)
        builder.method = HttpMethod.Get
        return execute(builder, JourneyLastUnlockedLessonApiModel.Companion.serializer())
    }
    suspend fun getLesson(lessonId: String): LessonApiModel {
        val builder = RequestBuilder()
        // The id is concatenated into the path as given, so it must already be a single path
        // segment.
        RequestHelper.setUrl(builder, ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId))
        RequestAuthorizer.authorize(builder)
        builder.method = HttpMethod.Get
        return execute(builder, LessonApiModel.Companion.serializer())
    }
    suspend fun getModulePreview(moduleId: String): JourneyModulePreviewApiModel {
        val builder = RequestBuilder()
        RequestHelper.setUrl(builder, ApiEndpoint.ApiV3.buildUrl("user/journey/modules/" + moduleId + "/preview"))
        RequestAuthorizer.authorize(builder)
        builder.method = HttpMethod.Get
        return execute(builder, JourneyModulePreviewApiModel.Companion.serializer())
    }
    suspend fun getJourneyModules(): List<JourneyModuleApiModel> {
        val builder = RequestBuilder()
        RequestHelper.setUrl(builder, ApiEndpoint.ApiV3.buildUrl("user/journey/modules"))
        RequestAuthorizer.authorize(builder)
        builder.method = HttpMethod.Get
        // The response data is a JSON array, decoded into a list of modules.
        return execute(builder, ListSerializer(JourneyModuleApiModel.Companion.serializer()))
    }
    suspend fun selectModule(moduleId: String) {
        val builder = RequestBuilder()
        builder.method = HttpMethod.Put
        RequestHelper.setUrl(builder, ApiEndpoint.ApiV3.buildUrl("user/journey/modules/" + moduleId + "/select"))
        RequestAuthorizer.authorize(builder)
        builder.method = HttpMethod.Put
        // Only success or failure matters here; the data is decoded as Unit.
        return execute(builder, UnitSerializer)
    }
    suspend fun rateLesson(lessonId: String, feedback: LessonFeedbackRequest?) {
        val builder = RequestBuilder()
        builder.method = HttpMethod.Put
        val builder1 = builder.apply {
            val endpoint = ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId + "/rating")
            RequestHelper.setUrl(this, endpoint)
            if (feedback == null) {
                // With no feedback an empty body is sent, but the rating request is still made.
                body = EmptyBody
                bodyType = reflectTypeInfo<LessonFeedbackRequest>()
            } else {
                body = feedback
                bodyType = reflectTypeInfo<LessonFeedbackRequest>()
            }
        }
        RequestAuthorizer.authorize(builder1)
        builder1.method = HttpMethod.Put
        return execute(builder1, UnitSerializer)
    }
    suspend fun unlockModule(moduleId: String) {
        val builder = RequestBuilder()
        builder.method = HttpMethod.Post
        val builder1 = builder.apply {
            val endpoint = ApiEndpoint.ApiV3.buildUrl("user/journey/modules/" + moduleId + "/unlock")
            RequestHelper.setUrl(this, endpoint)
        }
        RequestAuthorizer.authorize(builder1)
        builder1.method = HttpMethod.Post
        return execute(builder1, UnitSerializer)
    }

    suspend fun updateActivityProgressMap(
        lessonId: String,
        activityId: String,
        progress: Map<String, Boolean>?,
        unlockNextLessonInstantly: Boolean,
    ) {
        val builder = RequestBuilder()
        builder.method = HttpMethod.Put
        val builder1 = builder.apply {
            val endpoint =
                ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId + "/activities/" + activityId + "/progress")
            RequestHelper.setUrl(this, endpoint)
            if (progress == null) {
                // A null map still sends a request, with EmptyBody, while keeping the map body
                // type.
                body = EmptyBody
                bodyType = reflectTypeInfo<Map<String, Boolean>>()
            } else if (progress is BodyContent) {
                // Ready-made content is sent as is, without a body type
                body = progress
                bodyType = null
            } else {
                body = progress
                bodyType = reflectTypeInfo<Map<String, Boolean>>()
            }
            // The flag is added on every call, true or false, so the server always gets an
            // explicit value.
            RequestParameters.add(
                this,
                "unlockNextLessonInstantly",
                unlockNextLessonInstantly
            )
        }
        RequestAuthorizer.authorize(builder1)
        builder1.method = HttpMethod.Put
        return execute(builder1, UnitSerializer)
    }

    suspend fun updateActivityProgress(
        lessonId: String,
        activityId: String,
        progress: QuizProgressRequest?,
        unlockNextLessonInstantly: Boolean,
    ) {
        val builder = RequestBuilder()
        builder.method = HttpMethod.Put
        val builder1 = builder.apply {
            val endpoint =
                ApiEndpoint.ApiV3.buildUrl("user/journey/lessons/" + lessonId + "/activities/" + activityId + "/progress")
            RequestHelper.setUrl(this, endpoint)
            // A null quiz progress still sends the request with EmptyBody and the
            // QuizProgressRequest body type.
            if (progress == null) {
                body = EmptyBody
                bodyType = reflectTypeInfo<QuizProgressRequest>()
            } else {
                body = progress
                bodyType = reflectTypeInfo<QuizProgressRequest>()
            }
            RequestParameters.add(
                this,
                "unlockNextLessonInstantly",
                unlockNextLessonInstantly
            )
        }
        RequestAuthorizer.authorize(builder1)
        builder1.method = HttpMethod.Put
        return execute(builder1, UnitSerializer)
    }

    // Body type for T; the reflected type is left out where it cannot be resolved
    private inline fun <reified T> reflectTypeInfo(): BodyType {
        val kClass = T::class
        // typeOf may throw for some T, so failures of any kind fall back to a null KType while the
        // class is still kept.
        val type: KType? = try {
            typeOf<T>()
        } catch (e: Throwable) {
            null
        }
        return BodyType(kClass, type)
    }

    // Sends the request and unwraps the response data; failed responses are reported and thrown as ApiException
    private suspend fun <T> execute(builder: RequestBuilder, dataSerializer: KSerializer<T>): T {
        // Only IOException and UnresolvedAddressException are wrapped; JSON decoding failures and
        // ApiException leave this method unchanged.
        return try {
            val apiCall = ApiCall(builder, client)
            val response = apiCall.execute()
            if (StatusCodeChecks.isSuccess(response.status)) {
                val body = DateFormatter.readText(response, Charsets.UTF_8)
                // Successful bodies are an envelope decoded with ResponseData, and only its data
                // field is returned; with UnitSerializer the envelope must still parse.
                JsonConfigs.defaultJson.decodeFromString(
                    ResponseData.Companion.serializer(dataSerializer), body).data
            } else {
                val body = DateFormatter.readText(response, Charsets.UTF_8)
                // A failed response must carry an ErrorData JSON body; if it does not, the decode
                // error escapes before anything is tracked or thrown.
                val errorData = JsonConfigs.defaultJson.decodeFromString(
                    ErrorData.Companion.serializer(), body)
                val url = ButtonContent.toUri(DateFormatter.requestOf(response).url)
                val error = errorData.error
                // One "app_error" event is tracked before the throw, with the server's code and
                // message and the request URL.
                analytics.track("app_error", mapOf(
                    "http_error_code" to error.code,
                    "http_error_message" to error.message,
                    "url" to url
                ))
                throw ApiException(error)
            }
        } catch (e: IOException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        } catch (e: UnresolvedAddressException) {
            throw WrappedApiException("Network error: ${e.message} | ${e.localizedMessage}", e)
        }
    }
}
