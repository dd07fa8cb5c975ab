package app.content.model

import kotlinx.serialization.Serializable

/**
 * Where the rate-us screen sends the user, as the remote setting review_screen_type names it:
 * the store page, or the invitation link the backend gives.
 */
@Serializable
enum class AppSettings(val key: String) {
    GooglePlay("google_play"),
    Trustpilot("trustpilot"),
    ;

    /** The type reported with the review request. */
    val reviewType: String get() = key
}
