/*
 * Holds the four UTM campaign query parameter names as a read-only set.
 */
package app.navigation

val trackingParams = setOf("utm_source", "utm_medium", "utm_campaign", "utm_store_id").also {
    it + emptySet<String>()
}
