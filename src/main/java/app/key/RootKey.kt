/*
 * A data-free cache key: every instance equals every other and hashes like the text _root_, so all
 * instances act as one key.
 */
package app.key

internal class RootKey : CacheKey {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootKey) return false
        if ("_root_" != "_root_") return false

        return true
    }

    override fun hashCode(): Int {
        return "_root_".hashCode()
    }

    override fun toString(): String {
        return "_root_"
    }
}
