package app.payment2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.payment2.BaseEvent
import modifiers.skeleton
import app.text.LockedScaleTextMaxScale
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.compose.BottomSheetContent
import app.ui.widget.AppScaffold
import app.flow2.bold
import app.flow2.clickable
import app.flow2.regular
import app.flow2.semiBold
import com.lanrilio.R

@Composable
fun PaymentV3Content(state: PaymentV3State, onEvent: (BaseEvent) -> Unit) {
    // The same state and onEvent go to both the main content and the bottom sheet, so both render
    // from one state.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        hasTopAppBar = false,
        content = { PaymentV3Contents(state = state, onEvent = onEvent) },
        bottomSheetContent = { BottomSheetContent(state, onEvent, showFooter = true) }
    )
}

@Composable
fun TrialSwitchSection(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    backgroundColor: Color
) {
    // The first padding is the outer margin and the second is the inner padding, because
    // background is applied between them.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        LockedScaleTextMaxScale(
            text = stringResource(id = R.string.trial_toggle_text),
            fontSize = 1.20f,
            fontStyle = MaterialTheme.typography.extendedTypography.titleMedium.regular(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
        )

        // The thumb uses backgroundPrimary in both states. Only the track and border colours show
        // the on/off change.
        Switch(
            modifier = Modifier
                .padding(start = 12.dp)
                .align(alignment = Alignment.CenterVertically),
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                uncheckedThumbColor = MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
                checkedTrackColor = MaterialTheme.colorScheme.extendedColors.successSolid800,
                uncheckedTrackColor = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                uncheckedBorderColor = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                checkedBorderColor = MaterialTheme.colorScheme.extendedColors.successSolid800
            )
        )
    }
}

@Composable
fun ProductCardShimmer(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The shimmer and skeleton background are on the card row itself. The inner Boxes have no
        // fill and only reserve space, so the placeholder height follows a title line, a
        // description line and a price slot.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .skeleton()
                .background(
                    color = MaterialTheme.colorScheme.extendedColors.skeleton,
                    shape = RoundedCornerShape(16.dp)
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .height(20.dp)
                            .width(120.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .width(40.dp)
                        .height(18.dp)
                )
            }
            Box(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .height(24.dp)
                    .width(40.dp)
            )
        }
        // This 24 dp box sits in the top-end corner over the card, outside the row's flow.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 6.dp, end = 8.dp)
                .size(24.dp)
        )
    }
}

@Composable
fun ProductCardV3(
    title: String,
    description: String,
    price: String,
    selected: Boolean,
    savePercent: Int,
    hasSavings: Boolean,
    onItemClicked: () -> Unit,
    highlighted: Boolean = false,
    modifier: Modifier
) {
    // Animate border color and width
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.colorScheme.extendedColors.staticBrand
        } else {
            MaterialTheme.colorScheme.extendedColors.strokePrimary
        },
        animationSpec = tween(durationMillis = if (selected) 0 else 100, delayMillis = if (selected) 10 else 200),
        label = "border_color"
    )

    // This 300 ms width tween sets the timing for the colour above. On select, the colour jumps
    // almost at once (10 ms delay, 0 ms duration) while the width grows. On deselect, the colour
    // waits 200 ms and then fades over 100 ms, so it finishes at 300 ms, together with the width
    // shrinking back to 1 dp.
    val borderWidth by animateDpAsState(
        targetValue = if (selected) 3.dp else 1.dp,
        animationSpec = tween(durationMillis = 300),
        label = "border_width"
    )

    // No animationSpec is given, so the background uses the default spring, not the tweens above.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.colorScheme.extendedColors.backgroundBrand
        } else {
            MaterialTheme.colorScheme.extendedColors.backgroundPrimary
        }
    )

    // The horizontal padding comes before background and clickable. That makes the 16 dp side
    // margin sit outside the card, and taps there do not call onItemClicked.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .border(width = borderWidth, color = borderColor, shape = RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                onClick = {
                    onItemClicked()
                }
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LockedScaleTextMaxScale(
                        text = title,
                        fontSize = 1.20f,
                        fontStyle = MaterialTheme.typography.extendedTypography.titleLarge,
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                    )
                }

                LockedScaleTextMaxScale(
                    text = description,
                    fontSize = 1.20f,
                    fontStyle = MaterialTheme.typography.extendedTypography.bodyMedium.regular(),
                    modifier = Modifier.padding(top = 6.dp),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary
                )
            }

            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When highlighted, a price change rolls digit by digit instead of being replaced
                // in one step.
                if (highlighted) {
                    RollingText(
                        text = price,
                        modifier = Modifier.padding(start = 6.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                        fontStyle = MaterialTheme.typography.extendedTypography.subhead
                    )
                } else {
                    LockedScaleTextMaxScale(
                        text = price,
                        fontSize = 1.20f,
                        fontStyle = MaterialTheme.typography.extendedTypography.subhead,
                        modifier = Modifier.padding(start = 6.dp),
                        color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                    )
                }

                // Save percentage badge
                if (hasSavings && savePercent > 0) {
                    // The "%" is appended after the resource is formatted. With savePercent = 20,
                    // the badge shows the formatted save string with 20, followed by "%". Zero or
                    // negative percentages, or hasSavings = false, hide the badge entirely.
                    val text =
                        stringResource(R.string.subscription_screen_save, savePercent) + "%"

                    // RoundedCornerShape(50) is a 50 percent corner radius, which gives a pill
                    // whatever the text width.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .background(
                                color = MaterialTheme.colorScheme.extendedColors.tagsGreenFg,
                                shape = RoundedCornerShape(50)
                            )
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        if (highlighted) {
                            RollingText(
                                text = text,
                                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                                fontStyle = MaterialTheme.typography.extendedTypography.caption.bold()
                            )
                        } else {
                            LockedScaleTextMaxScale(
                                text = text,
                                fontSize = 1.20f,
                                fontStyle = MaterialTheme.typography.extendedTypography.caption.bold(),
                                modifier = Modifier,
                                color = MaterialTheme.colorScheme.extendedColors.staticWhite,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ReviewCard(
    planIcon: PlanIcon,
    modifier: Modifier,
    iconRes: Int,
    backgroundColor: Color
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RoundedCornerShape(16.dp))
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            LockedScaleTextMaxScale(
                text = planIcon.title.asString(),
                fontSize = 1.20f,
                fontStyle = MaterialTheme.typography.extendedTypography.titleMedium.semiBold(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start
            )

            // Unspecified tint keeps the drawable's own colours. A null description treats the
            // icon as decorative, since the title text sits next to it.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }

        // The description is capped at 4 lines so long plan texts cannot stretch the card.
        LockedScaleTextMaxScale(
            text = planIcon.description.asString(),
            fontSize = 1.20f,
            fontStyle = MaterialTheme.typography.extendedTypography.titleMedium.regular(),
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            maxLines = 4,
        )
    }
}

@Composable
fun RollingText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color,
    fontStyle: TextStyle,
) {
    Row(verticalAlignment = Alignment.Top, modifier = modifier) {
        // Each character gets its own AnimatedContent, so only positions whose character changes
        // roll. The new character slides in from below by its full height while the old one slides
        // out upward. The start is delayed by index * 50 ms, so with "$9.99" the fifth character
        // (index 4) starts 200 ms after the first. Positions are matched by index only. If the
        // text grows or shrinks, trailing characters appear or disappear without the roll.
        text.forEachIndexed { index, char ->
            AnimatedContent(
                targetState = char,
                transitionSpec = {
                    slideInVertically(animationSpec = tween(delayMillis = index * 50)) { it } togetherWith
                        slideOutVertically(animationSpec = tween(delayMillis = index * 50)) { -it }
                },
                label = "rolling_char_$index",
            ) { targetChar ->
                LockedScaleTextMaxScale(
                    text = targetChar.toString(),
                    fontSize = 1f,
                    fontStyle = fontStyle,
                    color = color,
                )
            }
        }
    }
}
