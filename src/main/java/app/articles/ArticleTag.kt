package app.articles

import ff.AnnotatedText

data class ArticleTag(
    val id: String,
    val name: AnnotatedText,
)
