package app.coroutines.continuations

import app.billing.ProductRepository
import app.content.model.InvalidState
import app.content.model.ValidState
import app.content.model.ValidationFailureReason
import app.content.model.ValidationState
import billing.BillingError
import billing.BillingResult
import billing.FailureDetails
import timber.log.Timber

class SubscriptionValidationUseCase(
    private val paymentHelper: ProductRepository) {

    suspend operator fun invoke(): ValidationState {
        // Any exception maps to ERROR with false, a purchase bound to another account too; every other
        // invalid outcome passes true.
        return try {
            val purchases = paymentHelper.purchases()

            if (purchases.isEmpty()) {
                InvalidState(ValidationFailureReason.NO_SUBSCRIPTION, true)
            } else {
                // Only the most recent purchase by purchaseTime is validated; older purchases are
                // ignored.
                val activeSubscription = purchases.maxByOrNull { it.purchaseTime }
                // Unreachable for a non-empty list, since maxByOrNull returns null only when
                // empty.
                if (activeSubscription == null) {
                    InvalidState(ValidationFailureReason.NO_SUBSCRIPTION, true)
                } else {
                    when (val validationResult = paymentHelper.billingRepository.validate(activeSubscription.purchaseToken)) {
                        is BillingResult.Success -> ValidState
                        is FailureDetails -> {
                            // The failure payload is logged at info level and handed on; a purchase
                            // bound to another account shows no paywall.
                            Timber.i("Subscription validation failed: ${validationResult.data}")
                            InvalidState(ValidationFailureReason.VALIDATION_FAILED,
                                validationResult.error != BillingError.USER_CONFLICT, validationResult)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "Error during subscription validation")
            InvalidState(ValidationFailureReason.ERROR, false)
        }
    }
}
