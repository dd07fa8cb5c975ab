/*
 * Describes an article preview as it travels over the network, with a nested tag type; isRead and
 * rating accept null values.
 */
package com.lanrilio.data.articles.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ArticlePreviewApiModel(
    val id: String,
    val title: String,
    val description: String,
    val tag: TagApiModel,
    val thumbnailImageUrl: String,
    val durationMs: Int,
    val createdAt: String,
    val isRead: Boolean?,
    val rating: Int?
) {
    @Serializable
    data class TagApiModel(
        val id: String,
        val title: String
    )
}
