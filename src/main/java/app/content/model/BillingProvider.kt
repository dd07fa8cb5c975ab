package app.content.model

/** The store a subscription was bought in; value is the backend's name for it. */
enum class BillingProvider(val value: String) {
    GOOGLE("google"),
    APPLE("apple"),
    WEB("web"),
}
