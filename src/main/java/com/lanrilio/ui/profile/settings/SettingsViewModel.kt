/*
 * Drives the profile settings screen as an MVI view model: each event goes through handleEvent,
 * which changes SettingsState, writes the notification preference or posts a navigation effect.
 * User data arrives from construction on, but the cancel-flow and notification flags are filled in
 * only when LoadSettingsEvent is handled.
 */
package com.lanrilio.ui.profile.settings

import androidx.core.app.NotificationManagerCompat
import com.lanrilio.core.mvi.MviViewModel
import contract.ChangeEmailEvent
import contract.ChangeFullNameEvent
import contract.ChangePasswordEvent
import contract.ChangeThemeEvent
import contract.DeleteAccountEvent
import contract.LoadSettingsEvent
import contract.LogoutEvent
import contract.ManageSubscriptionEvent
import app.coroutines.NavigateTo
import contract.NavigateToModulesEvent
import app.coroutines.SettingsState
import app.coroutines.ToggleNotificationsEvent
import app.coroutines.UiEvent
import app.coroutines.UserUpdated
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import app.mvi.ModificationScope
import navigation.navigate
import app.notification.NotificationScheduler
import settings.AppPreferencesHolder as IsNotificationsEnabledUseCase
import preferences.AppPreferencesReader as UpdateNotificationsSettingsUseCase
import app.model.ProfileType
import app.config2.RemoteConfigReader
import app.coroutines.continuations.GetUserFlowUseCase

@HiltViewModel
class SettingsViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
    private val isNotificationsEnabledUseCase: IsNotificationsEnabledUseCase,
    private val updateNotificationsSettingsUseCase: UpdateNotificationsSettingsUseCase,
    private val notificationScheduler: NotificationScheduler,
    private val notificationManager: NotificationManagerCompat,
    private val remoteConfig: RemoteConfigReader,
) : MviViewModel<SettingsState, UiEvent, NavigateTo>(SettingsState.EMPTY) {

    init {
        // Null users are dropped, so a missing user never clears the shown email; each non-null
        // user comes back through handleEvent as UserUpdated.
        collectAsEvent(getUserFlowUseCase.getUserFlow().filterNotNull()) { UserUpdated(it) }
    }

    override fun ModificationScope<SettingsState, UiEvent, NavigateTo>.handleEvent() {
        // Copied into a local val so each is-branch can smart-cast it and read fields such as
        // event.user or event.hasPermission.
        when (val event = event) {
            is LoadSettingsEvent -> runCoroutineTransactional { scope ->
                val isCancelFlowEnabled = remoteConfig.getCancelFlowPresence() == ProfileType.Settings
                val enabled = isNotificationsEnabledUseCase()
                // "Disabled" is the system's block, kept apart from the user's stored choice.
                val blocked = !notificationManager.areNotificationsEnabled()
                scope.changeState { copy(isCancelFlowEnabled = isCancelFlowEnabled, isNotificationsEnabled = enabled, isNotificationDisabled = blocked) }
            }

            is UserUpdated -> changeState {
                copy(email = event.user.email)
            }

            is ToggleNotificationsEvent -> runCoroutine {
                // Writes the preference only: no state changes here, so isNotificationsEnabled
                // shows the new value only after another LoadSettingsEvent.
                updateNotificationsSettingsUseCase(event.hasPermission)
            }

            // Navigation events change no state; each posts a NavigateTo whose lambda passes a
            // fixed route and its argument to navigate, so nothing moves until that lambda runs.
            NavigateToModulesEvent -> {
                postUiEffect(NavigateTo { navigate("widget-gallery", it) })
            }
            ChangeThemeEvent -> {
                postUiEffect(NavigateTo { navigate("change-theme", it) })
            }
            ChangePasswordEvent -> {
                postUiEffect(NavigateTo { navigate("change-password", it) })
            }
            ChangeEmailEvent -> {
                postUiEffect(
                    NavigateTo { navigate("change-email", it) }
                )
            }

            ChangeFullNameEvent -> postUiEffect(
                NavigateTo { navigate("change-full-name", it) }
            )

            DeleteAccountEvent -> postUiEffect(NavigateTo { navigate("delete-account", it) })

            LogoutEvent -> postUiEffect(NavigateTo { navigate("logout-dialog", it) })

            ManageSubscriptionEvent -> postUiEffect(
                NavigateTo { navigate("manage_subscription", it) }
            )
        }
    }

    /**
     * Asks the system at call time, so it can differ from isNotificationDisabled, which is
     * refreshed only on LoadSettingsEvent.
     */
    fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }
}
