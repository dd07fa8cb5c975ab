/*
 * Draws a tutorial overlay: a half-transparent black scrim over the whole screen, a pill-shaped
 * close button at the size and position of a highlighted control, a text bubble and an arrow.
 * Incoming size and offset are pixels and are converted to dp. The bubble and the arrow are both
 * placed vertically from the highlight's centre. Tapping the scrim or the close button calls
 * onDismiss with an empty RectF. The close button also plays a confirm haptic on anchorView and
 * starts a spring animation first.
 */
package app.journal.create

import android.graphics.RectF
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import app.flow2.clickable
import app.flow2.pxToDp
import app.flow2.TextStyleMapper
import app.text.LockedScaleTextMaxScale
import app.theme.LocalIsDarkTheme
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import modifiers.roundedBackground
import ui.chats.chat.IconComposables

/**
 * size and offset are pixels, but padding is used as a dp amount and only shifts the highlight
 * upward.
 */
@Composable
fun TutorialTooltip(
    onDismiss: (RectF) -> Unit,
    size: IntSize,
    offset: Offset,
    padding: Float,
    anchorView: View
) {
    // The background is applied before statusBarsPadding, so the scrim also covers the status bar.
    // Every child offset below is measured from beneath the status bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .statusBarsPadding()
            .clickable {
                // Both dismissal paths pass an empty RectF, so the caller gets no bounds from this
                // overlay.
                onDismiss(RectF())
            },
        contentAlignment = Alignment.TopStart
    ) {
        val colors = MaterialTheme.colorScheme.extendedColors
        val typography = MaterialTheme.typography.extendedTypography
        // In dark theme the bubble and arrow share the highlight's backgroundSecondary colour. In
        // light theme they use backgroundPrimary instead.
        val toolTipBackground = if (LocalIsDarkTheme.current) colors.backgroundSecondary else colors.backgroundPrimary
        val sizeDp = DpSize(size.width.pxToDp(), size.height.pxToDp())
        val offsetXDp = offset.x.pxToDp()
        // For example, offset.y converting to 100dp with padding 8f places the highlight's top at
        // 92dp.
        val offsetYDp = offset.y.pxToDp() - padding.dp

        // This is the highlight's vertical centre. A 48dp-tall highlight at 92dp gives 116dp,
        // which anchors both the bubble and the arrow.
        val offsetCenterY = (sizeDp.height / 2) + offsetYDp
        Box(
            modifier = Modifier
                .size(sizeDp)
                .offset(offsetXDp, offsetYDp)
                .background(colors.backgroundSecondary, RoundedCornerShape(50))
                .clip(RoundedCornerShape(50))
        ) {
            // The target starts at 0 and only changes when the button is clicked, to -5f. The
            // low-bouncy, very-low-stiffness spring eases the value there, and it is passed to
            // IconComposables as tintState.
            val offsetCloseTarget = remember { mutableFloatStateOf(0f) }
            val offsetCloseAnimated by animateFloatAsState(
                offsetCloseTarget.floatValue,
                spring(
                    dampingRatio = Spring.DampingRatioLowBouncy,
                    stiffness = Spring.StiffnessVeryLow
                )
            )
            IconButton(
                onClick = {
                    anchorView.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    offsetCloseTarget.floatValue = -5.dp.value
                    onDismiss(RectF())
                },
                modifier = Modifier
            ) {
                IconComposables(
                    icon = R.drawable.ic_device_frame_close,
                    modifier = Modifier,
                    tintState = offsetCloseAnimated
                )
            }
        }
        Box(modifier = Modifier.fillMaxWidth()) {
            // The bubble's top sits 32dp above the highlight centre, so 116dp gives 84dp. Its
            // right edge is measured from the screen's end using only the highlight width, not
            // offsetXDp.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 24.dp + sizeDp.width) // end padding keeps the bubble clear of the highlighted button
                    .align(Alignment.CenterStart)
                    .offset(y = offsetCenterY - 32.dp)
                    .roundedBackground(12.dp, toolTipBackground)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val heading = stringResource(R.string.journaling_tooltip_1_heading)
                LockedScaleTextMaxScale(
                    text = heading,
                    Modifier,
                    style = TextStyleMapper.map(typography.caption),
                    color = colors.foregroundPrimary,
                )
                val text = stringResource(R.string.journaling_tooltip_1_text)
                LockedScaleTextMaxScale(
                    text = text,
                    Modifier.padding(top = 2.dp),
                    style = TextStyleMapper.map(typography.caption),
                    color = colors.foregroundPrimary,
                )
            }
        }
        // The arrow is pinned to the top-end corner and pulled left by 16dp plus the highlight
        // width. It sits 16dp above the highlight centre and is tinted to match the bubble so the
        // two read as one shape.
        Icon(
            painter = painterResource(R.drawable.ic_tooltip_arrow_horizontal),
            contentDescription = "tooltip_arrow",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(
                    x = -(16.dp + sizeDp.width),
                    y = offsetCenterY - 16.dp
                ),
            tint = toolTipBackground
        )
    }
}
