/*
 * Shows an onboarding step where the user picks one or more ConnectGod options from a list of
 * cards and then continues. ConnectGodScreen reads the current selection from state.connectsGod,
 * draws one ConnectOption per enum entry, and turns each tap into an OnSelectConnectGod event sent
 * to handleEvent. The screen keeps no selection of its own, so a card's highlight changes only
 * when a new state arrives. ConnectOption animates its background on selection and its scale while
 * pressed, and the card and its checkbox report the same option.
 */
package ui.onboarding.connect

import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import widget.buttons.ButtonPrimary
import app.ui.preview2.CheckBox
import com.lanrilio.R
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import onboarding.ConnectGod
import app.onboarding.DispatchAction
import app.ui.events.OnSelectConnectGod
import app.shape.ButtonLabel
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.clickable
import app.flow2.toTextStyle

@Composable
fun ConnectGodScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.ob_connect_with_god_question),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.titleMedium,
            textAlign = TextAlign.Center,
        )


        Text(
            stringResource(R.string.ob_connect_with_god_footnote),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
            style = MaterialTheme.typography.extendedTypography.overline.toTextStyle(),
            textAlign = TextAlign.Center,
        )

        // Built once and kept across recompositions; the cards follow the enum's declaration
        // order.
        val options = remember {
            ConnectGod.entries.toMutableList()
        }
        // weight(1f) gives this column all the height left between the texts and the button.
        // Arrangement.Bottom keeps short lists next to the button, and verticalScroll lets long
        // lists scroll instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            options.forEach {
                // selected is just membership in state.connectsGod. A tap sends the same event
                // whether or not the option is already selected, so any toggling is left to the
                // event handler.
                ConnectOption(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    option = it,
                    selected = state.connectsGod.contains(it),
                    onClick = { clickedOption -> handleEvent(OnSelectConnectGod(clickedOption)) }
                )
            }
        }

        // enabled is false while connectsGod is empty, so the user cannot continue without picking
        // at least one option.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 10),
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            enabled = state.connectsGod.isNotEmpty()
        )
    }
}

/**
 * Draws one selectable card whose look comes only from the selected flag; it reports taps through
 * onClick and keeps no selection itself.
 */
@Composable
fun ConnectOption(
    modifier: Modifier,
    option: ConnectGod,
    selected: Boolean,
    onClick: (ConnectGod) -> Unit
) {
    // The background moves between backgroundPrimary and backgroundSecondary whenever selected
    // flips, instead of jumping.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.colorScheme.extendedColors.backgroundSecondary
        } else {
            MaterialTheme.colorScheme.extendedColors.backgroundPrimary
        },
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 1500f
        ),
        label = "Card Color"
    )

    val view = LocalView.current
    // The same source is passed to clickable below, so presses on the row drive isPressed.
    // remember keeps that source across recompositions so an ongoing press is not lost.
    val source = remember { MutableInteractionSource() }
    val isPressed: Boolean by source.collectIsPressedAsState()
    // Shrinks the card slightly while it is pressed
    val scale by animateFloatAsState(
        targetValue = when {
            // A pressed card draws at 95% of its size and springs back to full size on release.
            isPressed -> 0.95f
            else -> 1.0f
        }, animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 1500f
        ), label = "Size Scale"
    )
    Row(modifier = modifier
        .fillMaxWidth()
        .heightIn(58.dp)
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .background(
            color = backgroundColor,
            shape = RoundedCornerShape(12.dp),
        )
        .border(
            width = 1.dp,
            color = MaterialTheme.colorScheme.extendedColors.strokePrimary,
            shape = RoundedCornerShape(12.dp)
        )
        .clickable(
            false,
            interactionSource = source,
        ) {
            // The haptic tick fires before the callback, so the user feels the tap even if
            // handling the event takes a while.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            onClick(option)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) lets the title take all remaining width, which pushes the checkbox to the
        // trailing edge.
        Text(
            stringResource(option.titleRes),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.caption,
        )
        // The new checked value is ignored and onClick(option) is called, so tapping the box sends
        // the same event as tapping the card. checked always mirrors selected.
        CheckBox(
            checked = selected, onCheckedChange = { onClick(option) },
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
        )
    }
}
