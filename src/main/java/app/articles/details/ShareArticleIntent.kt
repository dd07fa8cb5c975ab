package app.articles.details

/** Expands or collapses the references card. */
object ShareArticleIntent : UiAction()
