/*
 * Shows an onboarding question screen with a quote card, two square answer cards and a continue
 * button. QuoteSpendTimeScreen reads the current answer from state.quoteSpendTime, a nullable
 * Boolean where null means nothing has been picked yet, and renders one QuoteOption for false and
 * one for true. Tapping a card sends OnSelectQuoteSpendTime carrying that card's value through
 * handleEvent, and the updated state then comes back in and marks the matching card as selected.
 * Continue stays disabled until an answer exists, and its click goes to a DispatchAction built
 * from analyticsAction, handleEvent, the state and the number 15. Both composables throw during
 * composition unless the theme provides ExtendedColors and ExtendedTypography.
 */
package ui.onboarding.quotes

import app.shape.ButtonLabel
import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.flow2.clickable
import app.flow2.toTextStyle
import app.onboarding.DispatchAction
import app.ui.events.OnSelectQuoteSpendTime
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import modifiers.BorderModifiers
import widget.buttons.ButtonPrimary

@Composable
fun QuoteSpendTimeScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Throws unless the enclosing theme provides ExtendedColors. Any other ExtendedColors
    // implementation fails here at composition time.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
    // Typography gets the same check as colors, so a theme missing either one fails when this
    // screen is first composed.
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

    // The system bar insets are applied before fillMaxSize and the scroll, so the content starts
    // below the status bar plus another 56dp and can scroll when it is taller than the screen.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            text = stringResource(R.string.ob_quote_time_question),
            color = colors.foregroundPrimary,
            style = typography.titleSmall,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.weight(1f))
        Box(contentAlignment = Alignment.TopStart) {
            // Modifier order matters here: the padding before background insets the tinted card by
            // 24dp at the top and 16dp at the sides, while the padding after it becomes the card's
            // inner spacing.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .background(colors.backgroundBrand.copy(alpha = 0.5f), RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The text starts 24 + 16 + 16 = 56dp below the top of the outer Box, which clears
                // the 48dp icon circle that overlaps the card.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    text = stringResource(R.string.ob_quote_time_quote),
                    color = colors.foregroundPrimary,
                    style = typography.serifMedium.toTextStyle(),
                )
            }
            // As the later child, this circle draws over the card. Aligned TopCenter, it spans 0
            // to 48dp while the card begins at 24dp, so its lower half sits on the card's top
            // edge.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(48.dp)
                    .background(colors.backgroundPrimary, CircleShape)
                    .border(1.dp, colors.strokePrimary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_quote_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.foregroundPrimary
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both options use the same handler; the lambda argument is the option's own isYes, so
            // this card always reports false. Comparing with == means a null answer selects
            // neither card.
            QuoteOption(
                isYes = false,
                selected = state.quoteSpendTime == false,
                modifier = Modifier.weight(1f),
                onKeySelect = { handleEvent(OnSelectQuoteSpendTime(it)) }
            )
            QuoteOption(
                isYes = true,
                selected = state.quoteSpendTime == true,
                modifier = Modifier.weight(1f),
                onKeySelect = { handleEvent(OnSelectQuoteSpendTime(it)) }
            )
        }
        // The button is enabled only when quoteSpendTime is non-null, so continuing requires one
        // of the two answers.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 15),
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            enabled = state.quoteSpendTime != null
        )
    }
}

@Composable
fun QuoteOption(
    modifier: Modifier,
    isYes: Boolean,
    selected: Boolean,
    onKeySelect: (Boolean) -> Unit,
) {
    // Each option repeats the theme lookup, so it fails the same way as the screen when used under
    // a theme without these extended values.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration"
        )

    // Every spring in this composable uses dampingRatio 0.5, which is below 1, so each change
    // overshoots slightly and then settles. Stiffness 1500 keeps the motion short.
    val iconColor by animateColorAsState(
        targetValue = if (selected) colors.foregroundPrimary else colors.foregroundPrimary,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Icon Color"
    )
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) colors.backgroundSecondary else colors.backgroundSecondary,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Background Color"
    )
    // Selection shows in the card fill, which animates to backgroundSecondary when selected
    // becomes true and back to backgroundPrimary when it turns false.
    val cardColor by animateColorAsState(
        targetValue = if (selected) colors.backgroundSecondary else colors.backgroundPrimary,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Card Color"
    )
    // The view is captured during composition because LocalView.current cannot be read inside the
    // click lambda, which runs outside composition.
    val view = LocalView.current
    // remember keeps one interaction source across recompositions. A fresh source each time would
    // drop the pressed state partway through a press.
    val source = remember { MutableInteractionSource() }
    // The same source is handed to clickable below, so the press interactions it emits there drive
    // isPressed and therefore the scale.
    val isPressed by source.collectIsPressedAsState()
    // Shrinks the card slightly while it is pressed
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Size Scale"
    )

    // graphicsLayer comes first, so the background, border and icon all shrink together. Scaling
    // only changes drawing, not layout, so the neighbouring card does not move. aspectRatio(1f)
    // sets the height equal to the width that weight(1f) assigns in the Row.
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .aspectRatio(1f)
            .background(cardColor, RoundedCornerShape(12.dp))
            .border(1.dp, colors.strokePrimary, RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = source,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onKeySelect(isYes)
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(backgroundColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // isYes alone picks both this icon and the label below, so the two cards differ
                // only in content, and in fill while one is selected.
                Icon(
                    painter = painterResource(if (isYes) R.drawable.ic_quote_yes else R.drawable.ic_quote_no),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconColor
                )
            }
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(if (isYes) R.string.ob_quote_hard_answer_y else R.string.ob_quote_time_answer_n),
                color = colors.foregroundPrimary,
                style = typography.bodyLarge
            )
        }
    }
}
