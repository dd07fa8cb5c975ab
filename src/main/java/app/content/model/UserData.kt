package app.content.model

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
  val availableFeatures: Set<AvailableFeature>,
)
