package app.content.model

import com.lanrilio.data.network.model.UserDataApiModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name keeps the encoded type name apart from the package. subscription is nullable but
 * has no default, so it must be present.
 */
@Serializable
@SerialName("com.lanrilio.domain.model.UserData")
data class UserData(
  val isOnboardingPassed: Boolean,
  val subscription: UserSubscription?,
  val isLastJournalAnswerLegacy: Boolean,
  val availableFeatures: Set<PremiumFeature>,
) {
  companion object {
    /** The backend's user data; statuses, providers and features it names that the app does not know read as EXPIRED, absent and left out. */
    fun from(model: UserDataApiModel) = UserData(
      isOnboardingPassed = model.isOnboardingPassed,
      subscription = model.subscription?.let { sub ->
        BillingProvider.entries.firstOrNull { it.value == sub.billingProvider }?.let { provider ->
          UserSubscription(SubscriptionStatus.entries.firstOrNull { it.value == sub.status } ?: SubscriptionStatus.EXPIRED, sub.period, provider)
        }
      },
      isLastJournalAnswerLegacy = model.isLastJournalAnswerLegacy ?: false,
      availableFeatures = model.userFeatures.orEmpty().mapNotNull { name -> PremiumFeature.entries.firstOrNull { it.name == name } }.toSet(),
    )
  }
}
