package app.bridetor

import app.data.model.BrideTor
import app.mvi.NavEvent
import app.mvi.UiEvent
import app.mvi.UiState
import app.navigation3.NavControllerCallback
import feedback.ToastConfig

/** What the prayer request form (BrideTor = prayer request) is asked to do. */
interface BrideTorRoute : UiEvent

data class OnContentChanged(val content: String) : BrideTorRoute

object OnSubmitRequest : BrideTorRoute

/** The form's text and the request it has posted, if any. */
data class BrideTorState(
    val content: String = "",
    val isSending: Boolean = false,
    val createdRequest: BrideTor? = null,
) : UiState

sealed class BrideTorEffect : NavEvent {
    data class ShowToast(val config: ToastConfig) : BrideTorEffect()

    data class NavigateTo(val navigator: NavControllerCallback) : BrideTorEffect()
}
