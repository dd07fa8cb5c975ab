package headers

/**
 * Versioned API roots. The paths are relative, so they resolve against the client's base URL
 * (network.BackendConfig.appBaseUrl).
 */
enum class ApiEndpoint(private val prefix: String) {
    ApiV2("api/v2/"),
    ApiV3("api/v3/");

    fun buildUrl(path: String): String = prefix + path
}
