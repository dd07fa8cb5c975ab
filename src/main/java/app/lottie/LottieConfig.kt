/*
 * Background configuration for a Lottie animation, holding the composition, its background colors,
 * and how and for how long it exits.
 */
package app.lottie

import androidx.compose.ui.graphics.Color
import app.background.BackgroundConfig
import com.airbnb.lottie.LottieComposition

data class LottieConfig(
    val outAnimation: ExitTransition = ExitTransition.FADE_OUT,
    val outDuration: Long = 1000,
    val lottieComposition: LottieComposition,
    val bgColor: List<Color>,
) : BackgroundConfig(bgColor, 1) {
}
