/*
 * Action sent once the reader reaches the end of the article.
 */
package app.articles.details

data class OnArticleRead(val articleId: String) : UiAction()
