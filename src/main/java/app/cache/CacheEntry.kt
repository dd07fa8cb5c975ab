/*
 * Pairs a cached value with the millisecond time it was stored.
 */
package app.cache

data class CacheEntry(
    val value: Any?,
    val timestamp: Long
)
