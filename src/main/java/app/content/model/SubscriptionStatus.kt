package app.content.model

/** A subscription's state; value is the backend's name for it. */
enum class SubscriptionStatus(val value: String) {
    ACTIVE("active"),
    GRACE_PERIOD("gracePeriod"),
    CANCELLED("cancelled"),
    EXPIRED("expired"),
}
