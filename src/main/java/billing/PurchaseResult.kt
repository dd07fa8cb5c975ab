package billing

/** How a purchase flow ended: [PurchaseSuccess] or [FailureCode]. */
sealed interface PurchaseResult
