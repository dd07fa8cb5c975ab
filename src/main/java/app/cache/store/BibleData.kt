@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cache.store

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** The verses of one bundled translation, decoded by [BibleDataSerializer]. */
@Serializable(with = BibleDataSerializer::class)
data class BibleData(val verses: List<Verse>) {
    /** Decoding constructor: bit 1 of [seen] tells that verses was read. */
    constructor(seen: Int, verses: List<Verse>?) : this(verses.orEmpty()) {
        if (seen and 1 != 1) throwMissingFieldException(seen, 1, BibleDataSerializer.descriptor)
    }

    companion object {
        internal val childSerializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Verse.serializer()) })
    }
}
