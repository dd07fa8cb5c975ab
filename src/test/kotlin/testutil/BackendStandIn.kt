package testutil

import app.core.JsonConfigs
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Starts the backend stand-in (stubs/backend/server.py) on a free port and points the app's base
 * URLs (network.BackendConfig) at it. Call [close] to stop it.
 */
class BackendStandIn : AutoCloseable {
    private val process: Process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0")
        .directory(File(System.getProperty("user.dir")))
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .start()

    val port: Int = BufferedReader(InputStreamReader(process.inputStream)).readLine()
        ?.removePrefix("PORT ")?.trim()?.toInt()
        ?: error("The backend stand-in did not start")

    val baseUrl = "http://127.0.0.1:$port/"

    init {
        System.setProperty("lanrilio.appBaseUrl", baseUrl)
        System.setProperty("lanrilio.apiBaseUrl", "${baseUrl}api/v2/")
        System.setProperty("lanrilio.growthBookHost", "http://127.0.0.1:$port")
    }

    /** The stand-in's record of the user with [email] (its "data"). */
    fun user(email: String): JSONObject = JSONObject(URL(baseUrl + "_test/user?email=$email").readText()).getJSONObject("data")

    /** POST [json] to a test hook such as "_test/clock"; returns the answer's body. */
    fun post(path: String, json: String): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    private val clients = mutableListOf<HttpClient>()

    /** A JSON client of the backend, signed in with [token] where one is given; [close] closes it. */
    fun client(token: String? = null): HttpClient = HttpClient(CIO) {
        install(ContentNegotiation) { json(JsonConfigs.defaultJson) }
        defaultRequest {
            url(baseUrl)
            contentType(ContentType.Application.Json)
            if (token != null) bearerAuth(token)
        }
    }.also { clients += it }

    override fun close() {
        clients.forEach { it.close() }
        process.destroy()
    }
}
