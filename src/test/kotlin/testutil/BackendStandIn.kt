package testutil

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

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

    /** POST [json] to a test hook such as "_test/clock"; returns the answer's body. */
    fun post(path: String, json: String): String {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    override fun close() {
        process.destroy()
    }
}
