package app.coroutines.continuations

import app.cache.store.UserRepository
import app.content.model.SubscriptionStatus

class GetSubscriptionStatusUseCase(private val repository: UserRepository) {
    suspend operator fun invoke(): Result<SubscriptionStatus> {
        return repository.fetchSubscriptionStatus().map {
            // A null or unrecognised status key maps to EXPIRED; only a failed fetch yields a
            // failed Result.
            val statusKey = it.status ?: return@map app.content.model.SubscriptionStatus.EXPIRED
            SubscriptionStatus.values().firstOrNull { status -> status.value == statusKey }
                ?: SubscriptionStatus.EXPIRED
        }
    }
}
