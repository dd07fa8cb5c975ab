/*
 * Shows an onboarding question where the user picks one answer from every FreeTextAnswer entry and
 * then continues. LifeFeelTooBusyScreen reads the current choice from state.lifeFeel, draws one
 * LifeOption per entry, and passes each option's OnSelectLifeFeel event straight to handleEvent.
 * The screen holds no selection of its own, so a check mark moves only after the caller sends back
 * an updated state. The continue button stays disabled while lifeFeel is null; otherwise its click
 * goes to DispatchAction along with the analytics callback, the event handler and the state.
 */
package ui.onboarding.lifefeel

import app.shape.ButtonLabel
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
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
import onboarding.FreeTextAnswer
import app.onboarding.DispatchAction
import app.ui.events.OnSelectLifeFeel
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent

@Composable
fun LifeFeelTooBusyScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // remember keeps the entry list from being rebuilt on each recomposition, and the cards appear
    // in the enum's declaration order.
    val options = remember { FreeTextAnswer.entries.toList() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
    ) {
        Text(
            stringResource(R.string.ob_life_feel_too_busy_question),
            style = MaterialTheme.typography.extendedTypography.titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
        )

        // weight(1f) gives the list all the height left between the title and the button, so the
        // button stays at the bottom. verticalScroll lets a list taller than that space scroll
        // instead of pushing the button off screen.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Bottom,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            options.forEach {
                LifeOption(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    option = it,
                    selected = state.lifeFeel == it,
                    onClick = { event -> handleEvent(event) }
                )
            }
        }

        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 13),
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            enabled = state.lifeFeel != null
        )
    }
}

@Composable
fun LifeOption(
    modifier: Modifier,
    option: FreeTextAnswer,
    selected: Boolean,
    onClick: (UiEvent) -> Unit,
) {
    // The background moves between the two theme colors on a spring with dampingRatio 0.5, which
    // is below 1, so the change overshoots slightly instead of easing in.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) MaterialTheme.colorScheme.extendedColors.backgroundSecondary
        else MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
        label = "Card Color",
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f)
    )
    val view = LocalView.current
    // The same source is passed to clickable below, so isPressed tracks this card's own presses.
    // remember keeps one instance across recompositions so that press state is not lost.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    val isPressed: Boolean by interactionSource.collectIsPressedAsState()
    // Shrinks the card slightly while it is pressed
    val size by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        label = "Size Scale",
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 1500f
        )
    )
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)
            .graphicsLayer { scaleX = size; scaleY = size }
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) {
                // The haptic pulse fires before the selection event is sent, so the tap is felt
                // even if handling the event takes time.
                view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
                onClick(OnSelectLifeFeel(option))
            }
    ) {
        Text(
            stringResource(option.label),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.bodyMedium,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        )
        // Padding comes before size, so the circle itself is 24dp with 16dp of space outside it.
        // RoundedCornerShape(50) means 50 percent corners, which makes a circle, and clip keeps
        // the check icon inside it.
        Box(
            Modifier
                .padding(end = 16.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(50))
                .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary, RoundedCornerShape(50))
                .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(50)),
        ) {
            // The check mark fades and scales in when selected turns true, and reverses when it
            // turns false.
            this@Row.AnimatedVisibility(
                visible = selected,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                Icon(imageVector = Icons.Rounded.Check, tint = MaterialTheme.colorScheme.extendedColors.successSolid800, contentDescription = "Check Icon")
            }
        }
    }
}
