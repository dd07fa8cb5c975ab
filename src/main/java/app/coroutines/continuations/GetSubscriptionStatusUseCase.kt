package app.coroutines.continuations

import app.cache.store.UserRepository
import app.content.model.SubscriptionStatus

class GetSubscriptionStatusUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): Result<SubscriptionStatus> {
        // The client throws on an error answer (404 for a user without a subscription): that is a failed fetch too.
        return runCatching { repository.fetchSubscriptionStatus().getOrThrow() }.map {
            // A null or unrecognised status key maps to EXPIRED; only a failed fetch yields a
            // failed Result.
            val statusKey = it.status ?: return@map app.content.model.SubscriptionStatus.EXPIRED
            SubscriptionStatus.values().firstOrNull { status -> status.value == statusKey }
                ?: SubscriptionStatus.EXPIRED
        }
    }
}
