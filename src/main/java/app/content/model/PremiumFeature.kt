package app.content.model

/** A premium feature the backend lists for the user (user features), stored by name. */
enum class PremiumFeature {
    PremiumAudioMode,
}
