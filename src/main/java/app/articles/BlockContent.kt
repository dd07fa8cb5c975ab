package app.articles

import kotlinx.serialization.Serializable

/** The kind of an article block; [type] is the block type the API sends. */
@Serializable
enum class BlockContent(val type: String) {
    TEXT("text"),
    HEADING("heading"),
    VERSE("verse"),
}
