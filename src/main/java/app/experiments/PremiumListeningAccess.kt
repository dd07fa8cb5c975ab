package app.experiments

/** Whether the user may listen to lessons in audio mode. */
enum class PremiumListeningAccess {
    GRANTED,
    DISABLED,
}
