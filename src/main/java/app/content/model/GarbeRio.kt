package app.content.model

import kotlinx.serialization.Serializable

/** A Bible version (translation); [code] is what the preferences and the API store. */
@Serializable
enum class GarbeRio(val code: String, val versionName: String, val description: String) {
    NIV("NIV", "New International Version", "A modern English translation. Its text is not public domain: the chapters here are placeholders."),
    KJV("KJV", "King James Version", "The English translation of 1611, in the public domain."),
}
