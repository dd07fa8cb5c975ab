/*
 * Holds the onboarding route's arguments in serializable form: an optional welcome type and the
 * ordered quiz screens.
 */
package app.onboarding4

import welcome.OnboardingWelcomeType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded form independent of this class's package and name.
 */
@Serializable
@SerialName("com.lanrilio.ui.onboarding.core.OnBoardingScreen.Args")
data class OnBoardingArgs(
    val onboardingWelcomeType: OnboardingWelcomeType?,
    val screens: List<QuizOption>,
) {
    override fun toString(): String =
        "Args(onboardingWelcomeType=$onboardingWelcomeType, screens=$screens)"
}
