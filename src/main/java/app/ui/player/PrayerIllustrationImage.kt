/*
 * Draws a rounded 223 dp illustration by stacking a cropped background image, four cloud images
 * pinned to the box corners and a foreground image, in that drawing order. Each cloud gets a
 * random drift per axis, held by remember so it stays fixed across recompositions. One shared
 * infinite transition moves every axis between a fixed base offset and that base plus its drift.
 * The startAnimation flag only chooses, when the offsets are read, between the animated value and
 * the base offset. The transition itself is created and keeps running either way.
 */
package app.ui.player

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import kotlin.random.Random

/**
 * Prayer illustration made of a static background and foreground layer with
 * four clouds in between.
 *
 * While [startAnimation] is true every cloud drifts back and forth between its
 * fixed start offset and a target shifted by a random amount chosen once per
 * composition; otherwise the clouds stay at their start offsets.
 */
@Composable
fun PrayerIllustrationImage(
    modifier: Modifier,
    startAnimation: Boolean,
) {
    // Random drift range for each cloud
    val initialCloud1X = remember { Random.nextFloat() * 8f - 4f } // -4 to 4
    // Each range is centred on zero: Random.nextFloat() returns [0, 1), so scaling by 16 and
    // subtracting 8 gives [-8, 8). For example 0.25 gives -4, which moves cloud 1 up 4 dp from its
    // 40 dp base.
    val initialCloud1Y = remember { Random.nextFloat() * 16f - 8f } // -8 to 8
    val initialCloud2X = remember { Random.nextFloat() * 4f - 2f }
    val initialCloud2Y = remember { Random.nextFloat() * 12f - 6f }
    val initialCloud3X = remember { Random.nextFloat() * 16f - 8f }
    val initialCloud3Y = remember { Random.nextFloat() * 12f - 6f }
    val initialCloud4X = remember { Random.nextFloat() * 8f - 4f }
    // Cloud 4's vertical drift spans only [-1, 1) dp, so its y offset stays within a dp of its 5
    // dp base.
    val initialCloud4Y = remember { Random.nextFloat() * 2f - 1f }

    // One transition drives all eight values, so they all start together when this first enters
    // composition; the labels only name them for animation tooling.
    val infiniteTransition = rememberInfiniteTransition(label = "cloud_animation")

    // Each half trip takes 1200 ms and Reverse plays it back, so one full out-and-back cycle lasts
    // 2400 ms. Only cloud 1's x axis uses this spec; the others build their own with different
    // durations.
    val cloudAnimationSpec =
        infiniteRepeatable<Float>(
            animation = tween(durationMillis = 1200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        )

    // If initialCloud1X is 2, x eases from -20 dp to -18 dp and back. The initial value equals the
    // static fallback used below, so toggling startAnimation shifts the cloud by at most its
    // drift.
    val cloud1XDps =
        infiniteTransition.animateFloat(
            initialValue = -20f, // start from current view position
            targetValue = initialCloud1X - 20f, // move with predefined offset
            animationSpec = cloudAnimationSpec,
            label = "cloud1_x",
        )

    // A 1700 ms half cycle here against 1200 ms on x keeps the two axes out of step, so the cloud
    // traces a shifting path instead of a straight back-and-forth line.
    val cloud1YDps =
        infiniteTransition.animateFloat(
            initialValue = 40f,
            targetValue = initialCloud1Y + 40f,
            animationSpec =
                infiniteRepeatable<Float>(
                    animation = tween(durationMillis = 1700, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "cloud1_y",
        )

    // Cloud 2 moves at most 2 dp sideways around its 10 dp base, the smallest horizontal range of
    // the four clouds.
    val cloud2XDps =
        infiniteTransition.animateFloat(
            initialValue = 10f,
            targetValue = initialCloud2X + 10f,
            animationSpec =
                infiniteRepeatable<Float>(
                    animation = tween(durationMillis = 1400, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "cloud2_x",
        )

    // At 2300 ms this is the longest half cycle of all eight values, making cloud 2's vertical bob
    // the slowest.
    val cloud2YDps =
        infiniteTransition.animateFloat(
            initialValue = 30f,
            targetValue = initialCloud2Y + 30f,
            animationSpec =
                infiniteRepeatable<Float>(
                    animation = tween(durationMillis = 2300, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "cloud2_y",
        )

    // If initialCloud3X is -8, x moves between -40 dp and -48 dp.
    val cloud3XDps =
        infiniteTransition.animateFloat(
            initialValue = -40f, // start from current view position
            targetValue = initialCloud3X - 40f, // move with predefined offset
            animationSpec =
                infiniteRepeatable<Float>(
                    animation = tween(durationMillis = 1100, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "cloud3_x",
        )

    // With initialCloud3Y in [-6, 6), the target lands in [-36, -24) dp around the -30 dp base.
    val cloud3YDps =
        infiniteTransition.animateFloat(
            initialValue = -30f,
            targetValue = initialCloud3Y - 30f,
            animationSpec =
                infiniteRepeatable<Float>(
                    animation = tween(durationMillis = 1600, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "cloud3_y",
        )

    val cloud4XDps =
        infiniteTransition.animateFloat(
            initialValue = 20f,
            targetValue = initialCloud4X + 20f,
            animationSpec =
                infiniteRepeatable<Float>(
                    animation = tween(durationMillis = 1300, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "cloud4_x",
        )

    // Cloud 4's x and y both start from its static fallback of (20, 5) dp, like the other clouds.
    val cloud4YDps =
        infiniteTransition.animateFloat(
            initialValue = 5f,
            targetValue = initialCloud4Y + 5f,
            animationSpec =
                infiniteRepeatable<Float>(
                    animation = tween(durationMillis = 1700, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                ),
            label = "cloud4_y",
        )

    // The clip applies to everything drawn inside, so clouds offset past the box edges are cut at
    // the 16 dp rounded corners rather than drawn outside.
    Box(
        modifier.height(223.dp).clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // Background layer
        Image(
            painter = painterResource(R.drawable.img_prayer_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Animated clouds drifting towards randomized targets
        Image(
            painter = painterResource(R.drawable.img_prayer_cloud_1),
            contentDescription = null,
            modifier =
                Modifier.align(Alignment.TopStart)
                    .absoluteOffset(
                        x = if (startAnimation) cloud1XDps.value.dp else -20.dp,
                        y = if (startAnimation) cloud1YDps.value.dp else 40.dp,
                    ),
        )
        // absoluteOffset ignores layout direction, so a positive x always moves right, even though
        // TopEnd and the other Start or End alignments flip in right-to-left layouts. Here that
        // pushes cloud 2 past the right edge, where the clip trims it.
        Image(
            painter = painterResource(R.drawable.img_prayer_cloud_2),
            contentDescription = null,
            modifier =
                Modifier.align(Alignment.TopEnd)
                    .absoluteOffset(
                        x = if (startAnimation) cloud2XDps.value.dp else 10.dp,
                        y = if (startAnimation) cloud2YDps.value.dp else 30.dp,
                    ),
        )
        // The negative x and y push cloud 3 left of and above its bottom-start corner.
        Image(
            painter = painterResource(R.drawable.img_prayer_cloud_3),
            contentDescription = null,
            modifier =
                Modifier.align(Alignment.BottomStart)
                    .absoluteOffset(
                        x = if (startAnimation) cloud3XDps.value.dp else -40.dp,
                        y = if (startAnimation) cloud3YDps.value.dp else -30.dp,
                    ),
        )
        // The positive offsets push cloud 4 partly past the right and bottom edges. It is declared
        // before the foreground image, so that layer is drawn over it.
        Image(
            painter = painterResource(R.drawable.img_prayer_cloud_4),
            contentDescription = null,
            modifier =
                Modifier.align(Alignment.BottomEnd)
                    .absoluteOffset(
                        x = if (startAnimation) cloud4XDps.value.dp else 20.dp,
                        y = if (startAnimation) cloud4YDps.value.dp else 5.dp,
                    ),
        )
        // Foreground static layer
        Image(
            painter = painterResource(R.drawable.img_prayer_foreground),
            contentDescription = null,
        )
    }
}
