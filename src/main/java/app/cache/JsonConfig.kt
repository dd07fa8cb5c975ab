/*
 * Shared Json settings that ignore unknown input keys and leave nulls and defaults out.
 */
package app.cache

import kotlinx.serialization.json.Json

object JsonConfig {
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        encodeDefaults = false
    }
}
