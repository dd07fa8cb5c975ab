/*
 * Picks the onboarding tutorial type to show, or null: it is shown only to a subscribed user who
 * hasn't passed onboarding while the tutorial is enabled.
 */
package app.coroutines.continuations

import app.cache.store.UserRepository
import app.content.model.SubscriptionStatus
import app.content.model.UserData
import app.model.BeginningVersion
import com.lanrilio.data.network.model.UserDataApiModel
import app.remoteconfig2.RemoteConfigHolder

class PaywallUseCase(
    private val repository: UserRepository,
    private val featureFlagRepository: RemoteConfigHolder,
) {
    suspend operator fun invoke(): BeginningVersion? {
        val config = featureFlagRepository.remoteConfig
        // A failed fetch falls back to a fixed default model rather than failing.
        val user = UserData.from(
            repository.fetchLatestUserData().getOrDefault(UserDataApiModel(true, null, false, null))
        )
        // A missing subscription counts as not subscribed.
        val isSubscribed = user.subscription?.let {
            it.status == SubscriptionStatus.ACTIVE || it.status == SubscriptionStatus.GRACE_PERIOD
        } ?: false

        val isPaywallEnabled = config.isOnboardingTutorialEnabled()
        val doNotShowPaywall = user.isOnboardingPassed || !isPaywallEnabled || !isSubscribed

        if (doNotShowPaywall) {
            return null
        }
        return config.getOnboardingTutorialType()
    }
}
