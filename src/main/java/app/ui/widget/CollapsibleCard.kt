/*
 * Builds a card that switches between a collapsed and an expanded body as the caller's progress
 * value crosses a threshold. A SubcomposeLayout first measures the expanded content, a chevron
 * button and the collapsed content while keeping them invisible, and stores the expanded and
 * chevron heights in remembered state. The visible box then animates toward a height interpolated
 * between those two heights by progress, and crossfades between the two bodies. The chevron
 * rotation animates with the collapsed flag and, with the toggle callback, is passed to both
 * content lambdas; tapping anywhere on the card also calls the toggle.
 */
package app.ui.widget

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import app.theme.ExtendedColors
import app.theme.locals.LocalExtendedColors
import app.flow2.clickable

/**
 * The default background comes from the composition local and fails with an error when the
 * provided value is not ExtendedColors, so callers outside that theme must pass a color. A
 * progress of 0 targets the chevron height and 1 the expanded height.
 */
@Composable
fun CollapsibleCard(
    progress: Float,
    expandedContent: @Composable (onToggleCollapse: () -> Unit, iconRotation: Float) -> Unit,
    collapsedContent: @Composable (onToggleCollapse: () -> Unit, iconRotation: Float) -> Unit,
    onToggleCollapse: () -> Unit,
    modifier: Modifier = Modifier,
    collapseThreshold: Float = 0.5f,
    animationDuration: Int = 300,
    backgroundColor: Color = (
        LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        ).backgroundPrimary,
    shape: Shape = RoundedCornerShape(20.dp),
    padding: PaddingValues = PaddingValues(horizontal = 16.dp)
) {
    // With the default threshold of 0.5, a progress of 0.4 counts as collapsed and 0.5 as
    // expanded.
    val isCollapsed = progress < collapseThreshold
    val iconRotation by animateFloatAsState(
        targetValue = if (isCollapsed) 90f else -90f,
        animationSpec = tween(durationMillis = animationDuration),
        label = "iconRotation"
    )

    // These are written from inside the measure pass below; zero means not yet measured, which
    // keeps the visible card from composing.
    var folderHeight by remember { mutableIntStateOf(0) }
    var chevronHeight by remember { mutableIntStateOf(0) }

    val density = LocalDensity.current

    Box(
        modifier = modifier
            .padding(padding)
            .fillMaxWidth()
            .background(
                color = backgroundColor,
                shape = shape
            )
            .clip(shape)
            .clickable { onToggleCollapse() },
        contentAlignment = Alignment.TopStart
    ) {
        SubcomposeLayout(
            modifier = Modifier.fillMaxWidth()
        ) { constraints ->

            val folderPlaceable = subcompose("folder") {
                expandedContent(onToggleCollapse, iconRotation)
            }.firstOrNull()?.measure(constraints)

            val outwardChevronPlaceable = subcompose("chevron") {
                 CollapseChevronButton(onClick = onToggleCollapse, rotation = iconRotation)
            }.firstOrNull()?.measure(constraints)

            // Unlike the other two slots this uses first(), so collapsedContent must emit at least
            // one layout node or measuring throws.
            val collapsedBarPlaceable = subcompose("collapsedbar") {
                collapsedContent(onToggleCollapse, iconRotation)
            }.first().measure(constraints)

            // An absent slot reports height 0, which holds targetCardHeight at 0.
            folderHeight = folderPlaceable?.height ?: 0
            chevronHeight = outwardChevronPlaceable?.height ?: 0

            val cardWidth = constraints.maxWidth

            // The invisible measuring layer reports only the chevron's height and sits at the top
            // of the box, under the visible content.
            layout(
                width = cardWidth,
                height = chevronHeight
            ) {
                val chevronX = 0
                val chevronY = 0
                // Alpha 0 keeps the slot measured and laid out but never seen.
                outwardChevronPlaceable?.placeWithLayer(x = chevronX, y = chevronY) { alpha = 0f }

                val folderX = 0
                val folderY = 0
                // The measured slots are placed transparent. The expanded content sits above the
                // collapsed bar (zIndex 1 against 0), and both sit at the top-left.
                folderPlaceable?.placeRelativeWithLayer(
                    x = folderX,
                    y = folderY,
                    zIndex = 1f
                ) { alpha = 0f }

                val collapsedBarX = 0
                val collapsedBarY = 0
                collapsedBarPlaceable.placeRelativeWithLayer(
                    x = collapsedBarX,
                    y = collapsedBarY,
                    zIndex = 0f
                ) { alpha = 0f }
            }
        }

        // Interpolate between the collapsed and the expanded height once both have been measured
        val targetCardHeight = if (folderHeight > 0 && chevronHeight > 0) {
            // With a chevron of 48 px, expanded content of 200 px and progress 0.25, this gives 48
            // + 0.25 × 152 = 86 px; toInt drops any fraction.
            lerp(
                start = chevronHeight.toFloat(),
                stop = folderHeight.toFloat(),
                fraction = progress
            ).toInt()
        } else {
            0
        }

        // Pixels are converted to dp with the current density, then the change animates over
        // animationDuration.
        val animatedCardHeight by animateDpAsState(
            targetValue = with(density) { targetCardHeight.toDp() },
            animationSpec = tween(durationMillis = animationDuration),
            label = "collapsibleCardHeight"
        )

        // Nothing visible is composed until both heights are known and the animated height has
        // moved above zero.
        if (animatedCardHeight > 0.dp) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(animatedCardHeight)
            ) {
                // This switches on the collapsed flag rather than on progress, so the body changes
                // only when the threshold is crossed while the height follows progress
                // continuously.
                Crossfade(
                    targetState = isCollapsed,
                    animationSpec = tween(durationMillis = animationDuration),
                    label = "contentCrossfade"
                ) { collapsed ->
                    if (collapsed) {
                        collapsedContent(onToggleCollapse, iconRotation)
                    } else {
                        expandedContent(onToggleCollapse, iconRotation)
                    }
                }
            }
        }
    }
}
