/*
 * A serializable article tag made of a non-null id and title.
 */
package com.lanrilio.data.articles.network.model

import kotlinx.serialization.Serializable

@Serializable
data class ArticleTagApiModel(
    val id: String,
    val title: String
)
