package billing

/** Why the backend refused a purchase verification. */
enum class BillingError {
    /** The purchase is already bound to another account. */
    USER_CONFLICT,
    OTHER,
}
