/*
 * Drives the profile screen: it loads the current user, whether premium listening is available and
 * whether the manage-subscription entry is shown, and turns every tap into a one-shot UI effect.
 * State starts from ProfileUiState.DEFAULT and is filled by two paths, the Load event and the user
 * flow, which write separate fields. Navigation is never done here directly; each effect holds a
 * lambda that receives the navigation target `it` when the UI runs it.
 */
package com.lanrilio.ui.profile

import com.lanrilio.core.mvi.MviViewModel
import app.config2.RemoteConfigReader
import dagger.hilt.android.lifecycle.HiltViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import kotlinx.serialization.builtins.serializer
import navargs.encodeArguments
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import app.mvi.ModificationScope
import navigation.navigate
import app.model.ProfileType
import app.experiments.AudioModeAccessChecker
import profilecontract.ProfileEvent
import profilecontract.ProfileEvent.UserClicked
import profilecontract.ProfileUiEffect
import profilecontract.ProfileUiState
import app.support.SupportScreen
import app.coroutines.continuations.GetUserFlowUseCase
import app.ui.common.Links.WebLinks

@HiltViewModel
class ProfileViewModel @Inject constructor(
    getUserFlowUseCase: GetUserFlowUseCase,
    val getPremiumListeningAccess: AudioModeAccessChecker,
    val remoteConfig: RemoteConfigReader
) : MviViewModel<ProfileUiState, ProfileEvent, ProfileUiEffect>(ProfileUiState.DEFAULT) {
    init {
        // Load is dispatched once per view model, so access and subscription visibility are
        // fetched once and not refreshed when the config changes later.
        handleEvent(ProfileEvent.Load)

        // Each non-null user from the flow is wrapped as UserClicked and handled like a normal
        // event, so a null emission leaves the name and email fields unchanged.
        getUserFlowUseCase.getUserFlow().filterNotNull().collectAsEvent(::UserClicked)
    }

    override fun ModificationScope<ProfileUiState, ProfileEvent, ProfileUiEffect>.handleEvent() {
        when (val currentEvent = event) {
            // The subscription entry shows where remote config places the cancel flow on the profile.
            is ProfileEvent.Load -> runCoroutine {
                // Both values are awaited before a single changeState, so the UI never sees one
                // field updated without the other.
                val access = getPremiumListeningAccess.resolveAudioModeAccess()
                // Visible only for an exact match with ProfileType.Profile; any other placement
                // from config hides the entry.
                val visible = remoteConfig.getCancelFlowPresence() == ProfileType.Profile
                changeState { copy(isManageSubscriptionVisible = visible, premiumListeningAccess = access) }
            }
            is ProfileEvent.UserClicked -> {
                val user = currentEvent.user
                // Only name, email and the generated-password flag are copied; the fields set by
                // Load are kept.
                changeState {
                    copy(
                        fullName = user.fullName,
                        email = user.email,
                        isGeneratedPassword = user.isGeneratedPassword
                    )
                }
            }
            ProfileEvent.SetPassword -> postUiEffect(ProfileUiEffect { navigate("set-password", it) })
            ProfileEvent.ChangeFullName -> postUiEffect(ProfileUiEffect { navigate("change-full-name", it) })
            ProfileEvent.ManageSubscription -> postUiEffect(ProfileUiEffect { navigate("manage_subscription", it) })
            ProfileEvent.Support -> postUiEffect(ProfileUiEffect { SupportScreen.navigateWithSource(it, "profile") })
            ProfileEvent.Highlights -> postUiEffect(ProfileUiEffect {
                // The highlights route carries the string "profile" as an argument, encoded with a
                // String serializer.
                navigate("highlights/" + encodeArguments("profile", KotlinSerializer(String.serializer())), it)
            })
            ProfileEvent.Privacy -> postUiEffect(ProfileUiEffect {
                // Both web pages pass source "profile", the same tag Support uses.
                WebLinks.open(
                    it,
                    url = "https://company.example/app-privacy",
                    title = "privacy",
                    source = "profile"
                )
            })
            ProfileEvent.Settings -> {
                postUiEffect(ProfileUiEffect { navigate("settings", it) })
            }

            ProfileEvent.Faq -> {
                postUiEffect(ProfileUiEffect { navigate("faq", it) })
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

            ProfileEvent.Downloads -> postUiEffect(ProfileUiEffect { navigate("downloads", it) })

            ProfileEvent.Feedback -> postUiEffect(ProfileUiEffect { navigate("feedback", it) })
            ProfileEvent.Help -> postUiEffect(ProfileUiEffect { navigate("help", it) })

        }
    }
}
