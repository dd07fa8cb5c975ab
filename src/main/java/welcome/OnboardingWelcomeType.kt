package welcome

import kotlinx.serialization.Serializable

/**
 * The welcome variant of the intro, chosen by the GrowthBook flag onboarding_welcome_screen
 * (key) or by the onboarding screens config; id names it in analytics.
 */
@Serializable
enum class OnboardingWelcomeType(val key: String) {
    YOUR_DAILY_PATHLIGHTER("control"),
    WELCOME_REGISTRANT("welcome_registrant"),
    WELCOME_GUEST("welcome_guest"),
    RandomParable("random_parable"),
    GeneratedParable("generated_parable");

    val id: String get() = key

    companion object {
        fun fromStringKey(key: String?): OnboardingWelcomeType? = entries.find { it.key == key }
    }
}
