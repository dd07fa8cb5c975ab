/*
 * Serializable screen arguments; every field has a default, so fields missing from the input take
 * their defaults.
 */
package app.prayer

import kotlinx.serialization.Serializable

@Serializable
data class PrayerDetailsArgs(
    val initialPage: Int = 0,
    val isPrayForAll: Boolean = false,
    val requestId: String? = null,
    val referer: String = ""
)
