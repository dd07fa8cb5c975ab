/*
 * Pairs a tag id with a ButtonLabel name; unlike Tag, it is not serializable.
 */
package app.articles

import app.shape.ButtonLabel

data class ArticleTag(
    val id: String,
    val name: ButtonLabel,
)
