package billing

/** The backend's answer to a purchase verification: [Success], or [FailureDetails]. */
sealed class BillingResult {
    object Success : BillingResult()
}
