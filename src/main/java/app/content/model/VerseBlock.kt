package app.content.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A verse block of a scripture.
 *
 * @property type The block's type.
 * @property content The verse text.
 * @property reference The verse reference, if any.
 * @property highlights The highlights, if any.
 */
@Serializable(with = VerseBlockSerializer::class)
@SerialName("verse")
data class VerseBlock(
    val type: String,
    val content: String,
    val reference: String?,
    val highlights: List<Any>?,
) : ScriptureBlock() {
    /**
     * text and items expose content and highlights under the ScriptureBlock names. These getters
     * have no backing field, so they are not serialized.
     */
    override val text: String get() = content
    override val items: List<Any>? get() = highlights

    /**
     * Entries are indexed by element index. PUBLICATION lets concurrent first uses each build the
     * list serializer, and only one result is kept.
     */
    companion object {
        // Element serializers by element index, created on first use.
        internal val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Highlight.serializer()) },
        )
    }
}
