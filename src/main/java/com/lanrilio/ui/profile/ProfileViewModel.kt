package com.lanrilio.ui.profile

import app.profile.changename.ChangeFullNameScreen
import com.lanrilio.core.mvi.MviViewModel
import app.config2.RemoteConfigReader
import dagger.hilt.android.lifecycle.HiltViewModel
import app.downloads2.DownloadsScreen
import faq.FaqScreen
import app.ui.compose3.FeedbackScreen
import help.HelpScreen
import app.highlights.HighlightsScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import app.mvi.ModificationScope
import navigation.navigateTo
import navigation.navigateWithSource
import app.password.SetPasswordScreen
import app.experiments.AudioModeAccessChecker
import profilecontract.ProfileEvent
import profilecontract.ProfileEvent.UserClicked
import profilecontract.ProfileUiEffect
import profilecontract.ProfileUiState
import app.coroutines.SettingsDestination
import app.subscription.web.ManageSubscriptionScreen
import app.support.SupportScreen
import app.coroutines.continuations.GetUserFlowUseCase
import app.ui.common.WebLinks

/**
 * Profile screen state starts at ProfileUiState.DEFAULT and is filled from the user flow. Every
 * navigation action is posted as a one-shot effect rather than performed here.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
    val getPremiumListeningAccess: AudioModeAccessChecker,
    val remoteConfig: RemoteConfigReader
) : MviViewModel<ProfileUiState, ProfileEvent, ProfileUiEffect>(ProfileUiState.DEFAULT) {
    init {
        handleEvent(ProfileEvent.Load)

        // Null users are dropped, so the last shown profile stays in place. Each user is routed
        // through handleEvent as UserClicked, so state changes only in one place.
        getUserFlowUseCase.getUserFlow().filterNotNull().collectAsEvent(::UserClicked)
    }

    override fun ModificationScope<ProfileUiState, ProfileEvent, ProfileUiEffect>.handleEvent() {
        when (val currentEvent = event) {
            is ProfileEvent.Load -> runCoroutine { }
            is ProfileEvent.UserClicked -> {
                val user = currentEvent.user
                // Only name, email and the generated-password flag come from the user. Other state
                // fields keep their values.
                changeState {
                    copy(
                        fullName = user.fullName,
                        email = user.email,
                        isGeneratedPassword = user.isGeneratedPassword
                    )
                }
            }
            // The effect carries a lambda, and whoever consumes it supplies the navigation target
            // as it. This view model keeps no reference to it.
            ProfileEvent.SetPassword -> postUiEffect(ProfileUiEffect { SetPasswordScreen.navigateTo(it) })
            ProfileEvent.ChangeFullName -> postUiEffect(ProfileUiEffect { ChangeFullNameScreen.navigateTo(it) })
            ProfileEvent.ManageSubscription -> postUiEffect(ProfileUiEffect { ManageSubscriptionScreen.navigateTo(it) })
            // The "profile" source string is passed along so the destination knows where it was
            // opened from.
            ProfileEvent.Support -> postUiEffect(ProfileUiEffect { SupportScreen.navigateWithSource(it, "profile") })
            ProfileEvent.Highlights -> postUiEffect(ProfileUiEffect { HighlightsScreen.Highlights.navigateTo(it) })
            // Privacy and terms open as web links rather than in-app screens.
            ProfileEvent.Privacy -> postUiEffect(ProfileUiEffect {
                WebLinks.open(
                    it,
                    url = "https://company.example/app-privacy",
                    title = "privacy",
                    source = "profile"
                )
            })
            ProfileEvent.Settings -> {
                postUiEffect(ProfileUiEffect { SettingsDestination.SETTINGS.navigateTo(it) })
            }

            ProfileEvent.Faq -> {
                postUiEffect(ProfileUiEffect { FaqScreen.show(it, "profile") })
            }

            ProfileEvent.Terms -> {
                postUiEffect(ProfileUiEffect {
                    WebLinks.open(
                        it,
                        url = "https://company.example/app-terms",
                        title = "Terms&Conditions",
                        source = "profile"
                    )
                })
            }

            ProfileEvent.Downloads -> postUiEffect(ProfileUiEffect { DownloadsScreen.navigateTo(it) })

            ProfileEvent.Feedback -> postUiEffect(ProfileUiEffect { FeedbackScreen.navigateTo(it) })
            ProfileEvent.Help -> postUiEffect(ProfileUiEffect { HelpScreen.navigateTo(it) })

        }
    }
}
