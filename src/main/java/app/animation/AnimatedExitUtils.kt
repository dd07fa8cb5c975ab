/*
 * Plays a one-shot exit animation on its content and then calls back, and turns hex colour strings
 * into a solid or gradient background. AnimatedExitContainer runs four Animatable values from a
 * LaunchedEffect and applies them through a graphics layer. AnimatedExitOrFinish either wraps
 * content in a fixed one-second fade or shows it without animation.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import app.lottie.AnimType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@Composable
fun AnimatedExitContainer(
    animType: AnimType,
    durationMillis: Long,
    shouldAnimate: Boolean,
    onEnd: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The values start at identity (alpha 1, scale 1, offsets 0), so content draws unchanged until
    // an animation runs, and remember keeps their progress across recompositions.
    val alphaAnim = remember { Animatable(1f) }
    val scaleAnim = remember { Animatable(1f) }
    val offsetXAnim = remember { Animatable(0f) }
    val offsetYAnim = remember { Animatable(0f) }
    // PUSH_UP and SWIPE_LEFT read this when they start, so before the first layout it is zero and
    // the content does not move.
    var size by remember { mutableStateOf(IntSize.Zero) }

    // A change to any key restarts the effect; restarting with shouldAnimate false returns early
    // and leaves the values where the last run stopped.
    LaunchedEffect(shouldAnimate, animType, durationMillis) {
        if (!shouldAnimate) return@LaunchedEffect
        when (animType) {
            AnimType.SCALE_OUT -> {
                // animate concurrently
                coroutineScope {
                    val sJob = launch { scaleAnim.animateTo(1.8f, animationSpec = tween(durationMillis.toInt())) }
                    val aJob = launch { alphaAnim.animateTo(0f, animationSpec = tween(durationMillis.toInt())) }
                    // onEnd waits for the longer of the scale and fade jobs.
                    sJob.join(); aJob.join()
                }
            }
            AnimType.FADE_OUT -> {
                alphaAnim.animateTo(0f, animationSpec = tween(durationMillis.toInt()))
            }
            AnimType.PUSH_UP -> {
                // Moves content up by exactly its own height, e.g. a 300px-tall box ends at
                // translationY -300.
                offsetYAnim.animateTo(-size.height.toFloat(), animationSpec = tween(durationMillis.toInt()))
            }
            AnimType.SWIPE_LEFT -> {
                offsetXAnim.animateTo(-size.width.toFloat(), animationSpec = tween(durationMillis.toInt()))
            }
        }
        // Skipped if the effect is cancelled mid-animation, since animateTo then throws and onEnd
        // is never reached.
        onEnd()
    }

    Box(
        modifier = modifier
            .onGloballyPositioned { size = it.size }
            .graphicsLayer {
                val s = scaleAnim.value
                scaleX = s
                scaleY = s
                alpha = alphaAnim.value
                translationX = offsetXAnim.value
                translationY = offsetYAnim.value
            },
        contentAlignment = Alignment.TopStart
    ) {
        content()
    }
}

@Composable
fun AnimatedExitOrFinish(
    animate: Boolean,
    onHandledExit: () -> Unit,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable () -> Unit
) {
    if (animate) {
        AnimatedExitContainer(
            animType = AnimType.FADE_OUT,
            durationMillis = 1000L,
            shouldAnimate = true,
            onEnd = onHandledExit,
            modifier = modifier
        ) {
            // The inner Box applies contentAlignment because the container always aligns TopStart.
            Box(contentAlignment = contentAlignment) { content() }
        }
    } else {
        Box(modifier = modifier, contentAlignment = contentAlignment) { content() }
    }
}

/**
 * Unparseable strings make parseColor throw, and runCatching turns that into white.
 */
fun parseColorOrWhite(hex: String): Color = runCatching { Color(android.graphics.Color.parseColor(hex)) }.getOrDefault(Color.White)

fun Modifier.applyHexBackground(hex: List<String>): Modifier {
    // Empty leaves the modifier unchanged, while ["#FF0000","#0000FF"] gives a red-to-blue
    // top-to-bottom gradient.
    return when (hex.size) {
        0 -> this
        1 -> this.background(parseColorOrWhite(hex.first()))
        else -> {
            val colors = hex.map { parseColorOrWhite(it) }
            this.background(Brush.verticalGradient(colors))
        }
    }
}
