package app.experiments

import app.remoteconfig2.RemoteConfigHolder
import subscription.SubscriptionScreenType

/**
 * The paywall variant from remote config; an empty or unknown value gives V2.
 */
class SubscriptionScreenTypeUseCase(val repository: RemoteConfigHolder) {
    suspend fun execute(): SubscriptionScreenType {
        val type = repository.remoteConfig.getSubscriptionScreenType()
        return SubscriptionScreenType.entries.find { it.value == type } ?: SubscriptionScreenType.V2
    }
}
