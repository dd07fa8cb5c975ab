/*
 * Composes the body of a constraint layout scope: three cloud images, then a column holding a
 * pill-shaped reminder row, a scrollable centered text and an ActionButton. Before anything is
 * placed, it records the scope's helpersHashCode, then calls reset() and createRefs(), in that
 * order. One infinite transition drives every cloud's horizontal drift, vertical bob and alpha.
 * Both buttons go through actionId: the row launches a coroutine on onAction that passes
 * actions.plus(context), while the footer passes the fixed string "schedule_reminder". At the end,
 * initialDelay is scheduled as a SideEffect only when the helper hash differs from the recorded
 * one.
 */
package app.ui

import android.content.Context
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.shape.RoundedCornerShape
import app.flow2.TextStyleMapper
import app.flow2.verticalScrollbar
import app.lesson2.OneTimeState
import app.permission.PermissionState
import app.text.LockedScaleTextMaxScale
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of the one-time action constraint layout: three drifting clouds in the
 * background, the reminder button, the scrollable action text and the footer button.
 *
 * Each cloud gets a randomly chosen horizontal range and duration, remembered for the
 * lifetime of the composition, and loops forever in reverse mode.
 */
class CloudAnimationContent(
    private val lineHeight: MutableState<Unit>,
    private val createdAt: ConstraintLayoutScope,
    private val initialDelay: () -> Unit,
    private val uiState: OneTimeState,
    private val onAction: CoroutineScope,
    private val actions: PermissionState,
    private val actionId: (Any?) -> Unit,
    private val context: Context,
) {
    /**
     * As an operator fun, invoke lets the caller write instance() inside composition, so every
     * constructor value is fixed for the instance and only uiState's fields decide what is enabled
     * or shown.
     */
    @Composable
    operator fun invoke() {
        // Mark the constraint layout content as recomposed
        lineHeight.value = Unit
        // Read before reset() so the check at the end compares against the value the scope held
        // when this pass started.
        val constraintSetHelpersHashCode = createdAt.helpersHashCode
        // reset() runs before createRefs() so the references are built anew on each composition
        // rather than added to those of the previous pass.
        createdAt.reset()

        // Only refImage, refText and refOk are attached below, one to each cloud.
        val (refHeader, refImage, refText, refOk, refContent, refFooter) = createdAt.createRefs()

        // A single transition gives all nine animated floats one shared clock.
        val infiniteTransition = rememberInfiniteTransition(label = "cloud_animation")

        // Generate random parameters for each cloud
        // Cloud 1: drifts to the right
        val cloud1StartX = remember { (-150..150).random().toFloat() }
        // The start is at most 150 and the end at least 200, so cloud 1 always moves right, by
        // between 50 and 500 dp; for example, -150 to 200 is a 350 dp leg.
        val cloud1EndX = remember { (200..350).random().toFloat() }
        // Milliseconds per leg; because the repeat mode is Reverse, one out-and-back cycle takes
        // twice this value, 36 to 50 s.
        val cloud1Duration = remember { (18000..25000).random() }

        // Cloud 2: drifts to the left
        val cloud2StartX = remember { (-200..-50).random().toFloat() }
        // The end is at most -200 and the start at least -200, so cloud 2 moves left, by between 0
        // dp (both -200) and 300 dp (-50 to -350).
        val cloud2EndX = remember { (-350..-200).random().toFloat() }
        // Each leg lasts 17 to 23 s.
        val cloud2Duration = remember { (17000..23000).random() }

        // Cloud 3: drifts to the right
        val cloud3StartX = remember { (50..150).random().toFloat() }
        // Cloud 3 always moves right, by between 100 dp (150 to 250) and 350 dp (50 to 400).
        val cloud3EndX = remember { (250..400).random().toFloat() }
        // At 16 to 29 s per leg, this is the widest spread of the three durations.
        val cloud3Duration = remember { (16000..29000).random() }

        // Cloud 1 animations - Left to right drift
        val cloud1OffsetX by infiniteTransition.animateFloat(
            initialValue = cloud1StartX,
            targetValue = cloud1EndX,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = cloud1Duration,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud1_offset_x"
        )

        // The bob has a fixed 8 s period, independent of the random horizontal duration, so the
        // two motions drift in and out of phase and the path differs on each cycle.
        val cloud1OffsetY by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 15f,  // Gentle floating motion
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 8000,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud1_offset_y"
        )

        // Cloud 2 animations - Right to left drift
        val cloud2OffsetX by infiniteTransition.animateFloat(
            initialValue = cloud2StartX,
            targetValue = cloud2EndX,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = cloud2Duration,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud2_offset_x"
        )

        // The negative target makes cloud 2 rise 20 dp while clouds 1 and 3 sink, over a 10 s leg.
        val cloud2OffsetY by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = -20f,  // Different floating pattern
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 10000,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud2_offset_y"
        )

        // Cloud 3 animations - Left to right drift
        val cloud3OffsetX by infiniteTransition.animateFloat(
            initialValue = cloud3StartX,
            targetValue = cloud3EndX,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = cloud3Duration,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud3_offset_x"
        )

        // This is the smallest bob, 12 dp over 12 s, so each cloud's vertical period differs from
        // the others.
        val cloud3OffsetY by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 12f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 12000,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud3_offset_y"
        )

        // Subtle opacity variations for depth
        val cloud1Alpha by infiniteTransition.animateFloat(
            initialValue = 0.9f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 15000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud1_alpha"
        )

        // This alpha starts at 1 and fades toward 0.9, the opposite of cloud 1's direction, so the
        // two are not at full opacity together at the start.
        val cloud2Alpha by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0.9f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 18000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud2_alpha"
        )

        // This is the widest alpha swing, 0.8 to 1, over 20 s per leg.
        val cloud3Alpha by infiniteTransition.animateFloat(
            initialValue = 0.8f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 20000, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "cloud3_alpha"
        )

        // Render the three drifting clouds
        Image(
            modifier = with(createdAt) { Modifier.constrainAs(refImage) { top.linkTo(parent.top) } }
                .offset(
                    x = cloud1OffsetX.dp,
                    y = cloud1OffsetY.dp
                )
                .alpha(cloud1Alpha),
            painter = painterResource(R.drawable.ic_cloud_image),
            contentDescription = "one_time_action_image"
        )

        // Every cloud is linked to parent.top with no horizontal constraint, so their spacing
        // comes only from the offsets. offset follows constrainAs, so it moves where the image is
        // drawn without changing its constraints.
        Image(
            modifier = with(createdAt) { Modifier.constrainAs(refText) { top.linkTo(parent.top) } }
                .offset(
                    x = cloud2OffsetX.dp,
                    y = cloud2OffsetY.dp
                )
                .alpha(cloud2Alpha),
            painter = painterResource(R.drawable.ic_cloud_image),
            contentDescription = "one_time_action_image"
        )

        // The third cloud uses the same drawable and anchor as the other two; only its animated
        // values differ.
        Image(
            modifier = with(createdAt) { Modifier.constrainAs(refOk) { top.linkTo(parent.top) } }
                .offset(
                    x = cloud3OffsetX.dp,
                    y = cloud3OffsetY.dp
                )
                .alpha(cloud3Alpha),
            painter = painterResource(R.drawable.ic_cloud_image),
            contentDescription = "one_time_action_image"
        )

        // Render Content and Footer directly on background

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Reminder button, disabled once the action is completed

            val clickHandler: () -> Unit = remember(
                onAction,
                actions,
                actionId,
                context
            ) {
                {
                    // The handler is remembered on these four keys, so clickable gets the same
                    // lambda across recompositions until one of them changes. launch returns at
                    // once, and the work is tied to onAction's scope, not to this composable.
                    onAction.launch {
                        // actions.plus(context) is evaluated inside the coroutine, at click time,
                        // and its result is what actionId receives.
                        actionId(actions.plus(context))
                    }
                }
            }

            // Modifier order matters: the background and clip share one 50 percent rounded shape,
            // so the ends are fully round. clip precedes clickable, which keeps the touch feedback
            // inside the pill. alpha dims everything after it to 0.5 when completed, and the
            // trailing padding lies inside the clickable area.
            Row(
                modifier = Modifier
                    .background(
                        color = LocalExtendedColors.backgroundPrimary,
                        shape = RoundedCornerShape(50)
                    )
                    .clip(RoundedCornerShape(50))
                    .clickable(
                        enabled = !uiState.completed,
                        onClick = clickHandler
                    )
                    .alpha(if (uiState.completed) 0.5f else 1f)
                    .padding(horizontal = 20.dp,
                        vertical = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null contentDescription leaves the icon out of the accessibility text; the
                // label beside it carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.ic_reminder),
                    contentDescription = null,
                    tint =LocalExtendedColors.foregroundSecondary,

                    modifier = Modifier.size(16.dp)
                )
                // The theme's semiBold16 style passes through TextStyleMapper.map, and the 8 dp
                // start padding separates the label from the 16 dp icon.
                LockedScaleTextMaxScale(
                    text = stringResource(R.string.one_time_action_notification_button),
                    style = TextStyleMapper.map(LocalExtendedTypography.semiBold16),
                    color = LocalExtendedColors.foregroundPrimary,
                    maxScale = 1.2f,
                    modifier = Modifier.padding(start = 8.dp)
                )

            }

            // Render Content - centered and scrollable
            val scrollState = rememberScrollState()
            // weight(1f, fill = false) caps the box at the column height left over by the row and
            // footer, but lets it shrink to short content. Long text then scrolls inside it, and
            // verticalScrollbar reads the same scrollState, so the bar tracks the scroll position.
            Box(
                modifier = Modifier.padding(horizontal = 20.dp).padding(vertical = 16.dp)
                    .verticalScrollbar(scrollState).verticalScroll(scrollState).weight(1f, fill = false),
                contentAlignment = Alignment.Center
            ) {
                // TextAlign centers each line, while the Box's contentAlignment centers the whole
                // block when it is shorter than the space available.
                LockedScaleTextMaxScale(
                    text = uiState.content,
                    style = TextStyleMapper.map(LocalExtendedTypography.regular14),
                    color = LocalExtendedColors.foregroundPrimary,
                    textAlign = TextAlign.Center,
                    maxScale = 1.2f,
                    modifier = Modifier
                )

            }

            // Footer action button, enabled once the action is completed
            val reminderRequest =remember(actionId) {
                {actionId("schedule_reminder")}

            }
            // reminderRequest is remembered on actionId alone and calls it directly with
            // "schedule_reminder", not through onAction as the row's handler does.
            ActionButton(
                modifier = Modifier,
                onClick = reminderRequest,
                enabled = uiState.completed
            )
        }

        // Check if constraint set has changed and apply side effect if needed
        if (createdAt.helpersHashCode != constraintSetHelpersHashCode) {
            // SideEffect runs after this composition is applied, so initialDelay is called only on
            // passes that complete and only when the helper hash changed.
            SideEffect(initialDelay)
        }
    }
}
