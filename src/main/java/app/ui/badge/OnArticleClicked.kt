/*
 * BadgeAction subclass carrying a single article preview. Being internal, it is visible only
 * within this module.
 */
package app.ui.badge

import app.articles.ArticlePreview as Article2

internal data class OnArticleClicked(val article: Article2) : BadgeAction()
