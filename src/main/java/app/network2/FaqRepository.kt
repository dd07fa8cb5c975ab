package app.network2

import app.cache.JsonConfig
import app.exceptions.ApiException
import app.logging.LogPriority
import app.logging.Logger
import app.model2.ApiError
import app.model2.ApiResponse
import app.question.Question
import com.google.android.gms.internal.measurement.k4_2
import kotlin.text.Charsets
import kotlinx.serialization.decodeFromString

class FaqRepository(
    private val httpClient: ej.c
) {

    /**
     * Every failure, including the ApiException built from an error payload, is logged once and
     * then rethrown unchanged.
     */
    suspend fun fetchFaqs(): ApiResponse<List<Question>> {
        val requestBuilder = tj.c()
        tj.e.b(requestBuilder, "info/faq")
        requestBuilder.d(xj.a0_2.b)
        val response = uj.k_2(requestBuilder, httpClient).c()
        try {
            if (k4_2.i(response.e())) {
                val json = JsonConfig.json
                return json.decodeFromString<ApiResponse<List<Question>>>(ef.c.d(response, Charsets.UTF_8))
            }
            // A failed response carries an error payload that is turned into an exception.
            val body = ef.c.d(response, Charsets.UTF_8)
            // Only the data field of the error envelope is used.
            val error = JsonConfig.json.decodeFromString<ApiResponse<ApiError>>(body).data
            throw ApiException(error.message)
        } catch (exception: Exception) {
            Logger.log(LogPriority.ERROR) { "Failed to fetch FAQ: ${exception.message}" }
            // Rethrowing keeps the original exception type for callers, so nothing is swallowed
            // here.
            throw exception
        }
    }
}
