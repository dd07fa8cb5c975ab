/*
 * UI event carrying one ArticlePreview, imported under the alias Article2.
 */
package app.articles2

import app.articles.ArticlePreview as Article2

data class OnArticleClicked(val article: Article2) : UiEvent()
