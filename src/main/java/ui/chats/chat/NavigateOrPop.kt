package ui.chats.chat

import androidx.navigation.NavController
import chatstate.ChatUiState
import destinations.DestinationRoute
import navigation.NavigationAction
import routes.RouteFactory
import statemachine.StateStore

/**
 * Pops back to the start route (inclusive) when [isGuest] is unset and either the first message
 * was already sent or [hasChatPermission] is unset; otherwise navigates on.
 */
@Suppress("unused")
class NavigateOrPop(val isGuest: Boolean, val authState: StateStore, val hasChatPermission: Boolean) : NavigationAction {

    /**
     * Guests always navigate on.
     */
    override fun attach(p1: NavController) {
        // The cast assumes the store's current state is a ChatUiState.
        if (!isGuest && ((authState.currentState() as ChatUiState).isSentFirstMessage || !hasChatPermission)) {
            // Inclusive, so the start route itself is popped too.
            p1.popBackStack(RouteFactory.startRoute(), true)
            // Returning here keeps the pop from being followed by a navigation.
            return
        }
        DestinationRoute.navigateTo(p1, NavigationLambda(8))
    }
}
