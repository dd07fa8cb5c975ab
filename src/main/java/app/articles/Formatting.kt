/*
 * Pairs a style name with start and end indexes; FormattingSerializer reads and writes it.
 */
package app.articles

import kotlinx.serialization.Serializable

@Serializable(with = FormattingSerializer::class)
data class Formatting(
    val style: String,
    val endIndex: Int,
    val startIndex: Int
)
