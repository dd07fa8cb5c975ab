package network

/**
 * Base URLs of the backend. They default to the real service; the start and the tests point them at
 * the backend stand-in by setting the system properties before the clients are built.
 */
object BackendConfig {
    /** Base of the Hilt clients' relative paths (api/v2/..., api/v3/...). */
    val appBaseUrl: String
        get() = System.getProperty("lanrilio.appBaseUrl", "https://app.example/")

    /** Base of the Koin client's relative paths (info/faq). */
    val apiBaseUrl: String
        get() = System.getProperty("lanrilio.apiBaseUrl", "https://backend.example/api/v2/")

    /** Host that GrowthBook's features are fetched from (api/features/<client key>). */
    val growthBookHost: String
        get() = System.getProperty("lanrilio.growthBookHost", "https://cdn.growthbook.io")
}
