package app.content.model

import billing.FailureDetails

/** The outcome of checking the Play account for a subscription the backend can verify. */
sealed interface ValidationState

data object ValidState : ValidationState

/** [failure] is the backend's refusal, where it gave one (a purchase bound to another account). */
data class InvalidState(
    val reason: ValidationFailureReason,
    val shouldShowPaymentScreen: Boolean,
    val failure: FailureDetails? = null,
) : ValidationState

enum class ValidationFailureReason { NO_SUBSCRIPTION, VALIDATION_FAILED, ERROR }
