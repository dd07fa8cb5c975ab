package app.articles2

import app.mvi.ModificationScope
import app.mvi.NavEvent

/** Events of the articles list, handled by ArticlesViewModel. */
sealed class UiEvent : app.mvi.UiEvent

/** The list opened: load the tags, then the first page of the selected tag. */
data object ArticlesLoadEvent : UiEvent()

/** Reload the first page of the selected tag past the cache. */
data object RefreshEvent : UiEvent()

/** Load the page after the last loaded one of the selected tag. */
data object LoadMoreEvent : UiEvent()

/** Navigation effects of the articles list. */
sealed class NavigateToEvent : NavEvent {
    /** Open the article [articleId]; [scope] is the modification of the click, whose view model loads it. */
    data class ArticleSelected(val scope: ModificationScope<*, *, *>, val articleId: String) : NavigateToEvent()
}
