package com.lanrilio.ui.profile.settings

import androidx.core.app.NotificationManagerCompat
import app.flow3.ChangeEmailScreen
import app.profile.changename.ChangeFullNameScreen
import changepassword.ChangePasswordRoute
import app.changetheme.ChangeThemeRoute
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
import contract.UiEvent
import app.coroutines.UserUpdated
import dagger.hilt.android.lifecycle.HiltViewModel
import app.compose.account.DeleteAccountScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import app.logout.ui.LogoutDialog
import app.mvi.ModificationScope
import navigation.navigate
import app.notification.NotificationScheduler
import notificationsettings.IsNotificationsEnabledUseCase
import notificationsettings.UpdateNotificationsSettingsUseCase
import app.config2.RemoteConfigReader
import app.subscription.web.ManageSubscriptionScreen
import app.coroutines.continuations.GetUserFlowUseCase
import app.widget.WidgetGalleryScreen

/**
 * Settings screen model. It starts from SettingsState.EMPTY and turns each event into a state
 * change, a coroutine call or a one-shot navigation effect.
 */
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
        // Null users are dropped, so UserUpdated always carries a user, and the shown email keeps
        // its last value while no user is present.
        collectAsEvent(getUserFlowUseCase.getUserFlow().filterNotNull()) { UserUpdated(it) }
    }

    override fun ModificationScope<SettingsState, UiEvent, NavigateTo>.handleEvent() {
        when (val event = event) {
            is LoadSettingsEvent -> runCoroutineTransactional {
                isNotificationsEnabledUseCase()
            }

            is UserUpdated -> changeState {
                // Only email is replaced; every other state field keeps its value.
                copy(email = event.user.email)
            }

            is ToggleNotificationsEvent -> runCoroutine {
                // Persists the choice only; no state change is made here.
                updateNotificationsSettingsUseCase(event.isEnabled)
            }

            NavigateToModulesEvent -> {
                // Navigation is posted as a one-shot effect; the view supplies the navigator as it
                // when the effect runs.
                postUiEffect(NavigateTo { navigate(WidgetGalleryScreen.widgetGallery, it) })
            }
            ChangeThemeEvent -> {
                postUiEffect(NavigateTo { navigate(ChangeThemeRoute.ROUTE, it) })
            }
            ChangePasswordEvent -> {
                postUiEffect(NavigateTo { navigate(ChangePasswordRoute.route, it) })
            }
            ChangeEmailEvent -> {
                postUiEffect(
                    NavigateTo { navigate(ChangeEmailScreen, it) }
                )
            }

            ChangeFullNameEvent -> postUiEffect(
                NavigateTo { navigate(ChangeFullNameScreen.ROUTE, it) }
            )

            DeleteAccountEvent -> postUiEffect(NavigateTo { navigate(DeleteAccountScreen.deleteAccountRoute, it) })

            LogoutEvent -> postUiEffect(NavigateTo { navigate(LogoutDialog.ROUTE, it) })

            ManageSubscriptionEvent -> postUiEffect(
                NavigateTo { navigate(ManageSubscriptionScreen.MANAGE_SUBSCRIPTION, it) }
            )
        }
    }

    /**
     * Reads the system notification permission directly, which can differ from the stored setting
     * changed by ToggleNotificationsEvent.
     */
    fun areNotificationsEnabled(): Boolean {
        return notificationManager.areNotificationsEnabled()
    }
}
