/*
 * Action carrying the suggested article preview the reader tapped.
 */
package app.articles.details

import app.articles.ArticlePreview as Article2

data class OnSuggestedArticleClicked(val article: Article2) : UiAction()
