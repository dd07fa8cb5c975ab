package app.articles.details

/** Sent once when the article screen's view model is created; tracks the open. */
object ArticleOpened : UiAction()
