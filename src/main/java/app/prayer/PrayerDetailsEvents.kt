package app.prayer

import app.content.model.User

/** The signed-in user changed; the details screen keeps its id. */
data class UserLoaded(val user: User?) : UiEvent()

/** Pray for the request on the current page. */
data object OnAmenClicked : UiEvent()

/** Pray for all requests at once (pray-for-all mode). */
data object OnAmenForAllClicked : UiEvent()

/** Load the next page of requests. */
data object LoadMoreEvent : UiEvent()

/** Load the first page again after a failure. */
data object RetryEvent : UiEvent()

/** The user swiped past the last page. */
data object NavigateEvent : UiEvent()

/** Leave the details for the community tab. */
data object NavigateToCommunity : BaseEvent()
