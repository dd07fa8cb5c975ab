/*
 * Wraps a key array so that arrays with equal contents compare and hash equal, which lets
 * BoundedCache's map find entries by value.
 */
package app.cache

data class CacheKey(val keys: Array<out Any?>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        return keys.contentEquals(other.keys)
    }

    override fun hashCode(): Int {
        return keys.contentHashCode()
    }

    override fun toString(): String {
        return "CacheKey(keys=" + keys.contentToString() + ")"
    }
}
