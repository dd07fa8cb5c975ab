package com.lanrilio.data.articles.network.model

import kotlinx.serialization.Serializable
import welrorel.Formatting

/**
 * API model for an article.
 */
@Serializable
data class ArticleApiModel(
    /** The identifier of this article. */
    val id: String,

    /** The URL of this article's image. */
    val imageUrl: String,

    /** The duration of this article in milliseconds. */
    val durationMs: Long,

    /** The title of this article. */
    val title: String,

    /** The text content of this article, separated into blocks. */
    val blocks: List<ArticleBlockApiModel>,

    /** The references of this article, if any. */
    val references: String?,

    /** Whether this article has been read. */
    val isRead: Boolean,

    /** The rating of this article, if any. */
    val rating: Int?,
) {

    /** An individual block as part of an article. */
    @Serializable
    data class ArticleBlockApiModel(

        /** The type of this block. */
        val type: String,

        /** The text for this block. */
        val content: String,

        /** The formatting for this block. */
        val formatting: List<Formatting>? = null,

        /** The reference after this block of text. */
        val reference: String? = null,
    )
}
