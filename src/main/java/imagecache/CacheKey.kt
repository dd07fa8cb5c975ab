/*
 * Identifies a cached image by a string key plus extras. Equality and hashing cover both, so the
 * same key with different extras is a different entry.
 */
package imagecache

import app.support2.immutableMap

class CacheKey(
    val key: String,
    extras: Map<String, Any?>
) {
    val extras: Map<String, Any?> = extras.immutableMap()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int = key.hashCode() * 31 + extras.hashCode()

    override fun toString(): String = "Key(key=$key, extras=$extras)"
}
