package app.content.model

import kotlinx.serialization.Serializable

/** A Bible version (translation); [code] is what the preferences and the API store. */
@Serializable
enum class GarbeRio(val code: String, val versionName: String) {
    NIV("NIV", "New International Version"),
    KJV("KJV", "King James Version"),
}
