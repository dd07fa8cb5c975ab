/*
 * A cache key that identifies a type by the name TypeNames gives it; equality and hashing use only
 * that name.
 */
package app.key

import naming.TypeNames
import typeref.KClassRef

internal class TypeKey(
    type: KClassRef,
) : CacheKey {
    val name: String = TypeNames.nameOf(type)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass of TypeKey never equals one.
        if (other?.javaClass != TypeKey::class.java) return false

        other as TypeKey

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String {
        return name
    }
}
