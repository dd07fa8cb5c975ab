package app.journey

/** Why the journey home could not be shown. */
enum class ErrorType {
    NO_INTERNET,
    GENERAL,
    SUBSCRIPTION_ALREADY_CONNECTED,
}
