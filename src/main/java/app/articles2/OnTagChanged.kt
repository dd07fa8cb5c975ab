/*
 * UI event carrying one ArticleTag, imported under the alias ArticleRef.
 */
package app.articles2

import app.articles.ArticleTag as ArticleRef

data class OnTagChanged(val tag: ArticleRef) : UiEvent()
