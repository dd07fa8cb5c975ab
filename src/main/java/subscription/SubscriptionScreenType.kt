package subscription

/** The paywall variant (remote config subscription_screen_type). */
enum class SubscriptionScreenType(val value: String) {
    V2("v2"),
    V3("v3"),
}
