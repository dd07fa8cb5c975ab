package profilecontract

import app.content.model.User
import app.experiments.PremiumListeningAccess
import app.mvi.NavEvent
import app.mvi.UiEvent
import app.mvi.UiState
import app.navigation3.NavControllerCallback

/** What the profile hub shows: the user, and which subscription and audio entries it offers. */
data class ProfileUiState(
    val fullName: String,
    val email: String,
    val isGeneratedPassword: Boolean,
    val isManageSubscriptionVisible: Boolean,
    val premiumListeningAccess: PremiumListeningAccess,
) : UiState {
    companion object {
        val DEFAULT = ProfileUiState("", "", false, false, PremiumListeningAccess.DISABLED)
    }
}

/** Events of the profile hub: the loaded user and each entry the user taps. */
sealed class ProfileEvent : UiEvent {
    object Load : ProfileEvent()
    class UserClicked(val user: User) : ProfileEvent()
    object SetPassword : ProfileEvent()
    object ChangeFullName : ProfileEvent()
    object ManageSubscription : ProfileEvent()
    object Support : ProfileEvent()
    object Highlights : ProfileEvent()
    object Privacy : ProfileEvent()
    object Settings : ProfileEvent()
    object Faq : ProfileEvent()
    object Terms : ProfileEvent()
    object Downloads : ProfileEvent()
    object Feedback : ProfileEvent()
    object Help : ProfileEvent()
}

/** A navigation the screen runs against its NavController. */
class ProfileUiEffect(val navigator: NavControllerCallback) : NavEvent
