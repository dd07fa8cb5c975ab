/*
 * Settings screen state: the user's email and three boolean switches.
 */
package app.coroutines

import app.mvi.UiState

data class SettingsState(
    val email: String,
    val isNotificationsEnabled: Boolean,
    val isNotificationDisabled: Boolean,
    val isCancelFlowEnabled: Boolean
) : UiState {
    companion object {
        /**
         * Default value with a blank email and all three flags false.
         */
        val EMPTY = SettingsState(
            email = "",
            isNotificationsEnabled = false,
            isNotificationDisabled = false,
            isCancelFlowEnabled = false
        )
    }
}
