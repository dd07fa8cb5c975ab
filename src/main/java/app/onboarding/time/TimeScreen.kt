/*
 * Shows an onboarding step where the user picks one time option from all FormEvent entries and
 * then continues. TimeScreen lays out a scrollable list of TimeOption cards and marks the one
 * equal to state.time as selected. A tap sends OnSelectTime through handleEvent, so the selection
 * lives in the caller's OnBoardingState, not in these composables. The continue button wraps
 * analyticsAction, handleEvent and state in DispatchAction. Both composables throw while composing
 * if the extended color and typography locals are not provided.
 */
package app.onboarding.time

import app.flow2.TextStyleMapper
import app.shape.ButtonLabel
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.flow2.clickable
import app.flow2.toTextStyle
import onboarding.FormEvent
import app.onboarding.DispatchAction
import app.ui.events.OnSelectTime
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent

import com.lanrilio.R

import widget.buttons.ButtonPrimary

/**
 * Stateless card: selection comes in through selected and goes out only through onSelect, so its
 * look changes only when the caller recomposes it with a new selected value.
 */
@Composable
fun TimeOption(
    modifier: Modifier,
    option: FormEvent,
    selected: Boolean,
    onSelect: (FormEvent) -> Unit
) {
    // The safe cast followed by error throws IllegalStateException if LocalExtendedColors holds
    // anything but ExtendedColors, for example when used outside the extended theme.
    val extendedColors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val cardColor by animateColorAsState(
        targetValue = if (selected) extendedColors.backgroundSecondary else extendedColors.backgroundSecondary,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Card Color"
    )
    val view = LocalView.current
    // Remembered so the same source survives recomposition; it is passed to clickable below, and
    // that is how press state reaches isPressed and the scale animation.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrink the card slightly while it is pressed
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Size Scale"
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .background(cardColor, RoundedCornerShape(12.dp))
            .border(1.dp, extendedColors.strokePrimary, RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = interactionSource,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    onSelect(option)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the two texts all the width left after the 24dp indicator and its 16dp
        // end padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        ) {
            val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
                ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
            Text(
                text = stringResource(option.titleRes),
                color = extendedColors.foregroundPrimary,
                style = extendedTypography.titleMedium,
                textAlign = TextAlign.Start
            )
            Text(
                text = stringResource(option.subtitleRes),
                modifier = Modifier.padding(top = 4.dp),
                color = extendedColors.foregroundSecondary,
                style = TextStyleMapper.map(extendedTypography.caption),
                textAlign = TextAlign.Start
            )
        }

        // RoundedCornerShape(50) means 50 percent corners, so the 24dp indicator is a circle.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(50))
                .background(extendedColors.backgroundSecondary, RoundedCornerShape(50))
                .border(1.dp, extendedColors.strokePrimary, RoundedCornerShape(50))
        ) {
            // Called through the Row's scope; because enter and exit are given explicitly, only
            // the fade and scale run.
            this@Row.AnimatedVisibility(
                visible = selected,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                // The dot fills the 24dp box minus 6dp padding on each side, giving a 12dp circle
                // in the theme's primary color.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(6.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                )
            }
        }
    }
}

/**
 * Holds no state of its own except the scroll position; everything else comes from state, and
 * every change goes out through handleEvent.
 */
@Composable
fun TimeScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The status and navigation bar insets are applied before the 56dp, so the 56dp top padding
    // sits below the status bar inset.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val extendedColors = LocalExtendedColors.current as? ExtendedColors
            ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        val extendedTypography = LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        Text(
            text = stringResource(R.string.ob_time_question),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp
            ),
            color = extendedColors.foregroundPrimary,
            style = extendedTypography.titleSmall,
            textAlign = TextAlign.Center
        )

        // Every FormEvent entry, in declaration order, is copied once and kept across
        // recompositions.
        val timeOptions = remember { FormEvent.entries.toList() }
        // weight(1f) gives the list the height left between the heading and the button, and
        // verticalScroll lets it scroll when the cards need more than that.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            timeOptions.forEach { option ->
                TimeOption(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    option = option,
                    selected = state.time == option,
                    onSelect = { handleEvent(OnSelectTime(it)) }
                )
            }
        }

        // Disabled until an option is chosen.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 12),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled = state.time != null
        )
    }
}
