package request

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** The API's requests and answers are JSON. */
fun HttpRequestBuilder.applyRequestDefaults() {
    contentType(ContentType.Application.Json)
}
