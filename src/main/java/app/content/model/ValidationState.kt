package app.content.model

/** The outcome of checking the Play account for a subscription the backend can verify. */
sealed interface ValidationState

data object ValidState : ValidationState

data class InvalidState(val reason: ValidationFailureReason, val shouldShowPaymentScreen: Boolean) : ValidationState

enum class ValidationFailureReason { NO_SUBSCRIPTION, VALIDATION_FAILED, ERROR }
