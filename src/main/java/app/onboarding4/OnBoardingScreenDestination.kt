/*
 * Pairs one quiz screen with its index and an untyped progress pair.
 */
package app.onboarding4

data class OnBoardingScreenDestination(
    val screen: QuizOption,
    val index: Int,
    val progress: Pair<*, *>,
)
