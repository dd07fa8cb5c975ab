package app.deeplink

/** What AppsFlyer's deep-link lookup gave: a link with its parameters, none, or an error. */
sealed interface DeepLinkState

/** A link was found; [params] holds the click parameters the app reads (DeepLinkFilters). */
data class DeepLinkFound(val params: Map<String, String>?) : DeepLinkState

data object DeepLinkNotFound : DeepLinkState

/** The click parameters that the app reads from a found link. */
object DeepLinkFilters {
    private val keys = setOf("deep_link_value")

    fun isItemPresent(key: String): Boolean = key in keys
}
