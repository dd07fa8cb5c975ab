/*
 * Renders an onboarding step where the user picks challenges from the full ChallengeV3 list,
 * imported here as Challenge2, and then continues. ChallengesV3Screen draws a title, a scrollable
 * column of ChallengeOption rows and a Continue button, and it reads which options are ticked only
 * from state.challengesV3. No row keeps a selection of its own: a tap sends OnSelectChallengeV3
 * through handleEvent, and the checkmark changes only when a new state comes back with the updated
 * set. Both composables need the extended colors and typography locals and fail with an error when
 * either is missing.
 */
package app.onboarding.challenges

import app.shape.ButtonLabel
import android.view.HapticFeedbackConstants
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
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
import app.flow2.clickable
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import widget.buttons.ButtonPrimary
import app.ui.preview2.CheckBox
import content.ButtonContent
import onboarding.ChallengeV3 as Challenge2
import app.onboarding.DispatchAction
import app.ui.events.OnSelectChallengeV3
import com.lanrilio.R

/**
 * Draws one selectable challenge card. Its look follows the selected flag, and every tap, on the
 * card or on its checkbox, reports the challenge through onClick.
 */
@Composable
fun ChallengeOption(
    modifier: Modifier,
    challenge: Challenge2,
    selected: Boolean,
    onClick: (Challenge2) -> Unit,
) {
    // Extended theme values are only available inside ExtendedMaterialTheme
    MaterialTheme.colorScheme
    // The safe cast turns a missing or wrong provider into an IllegalStateException during
    // composition, so the rest of the card never has to handle a null colors value.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    MaterialTheme.typography
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    // Selection shows as a background that fades to backgroundSecondary when selected and back to
    // backgroundPrimary otherwise, using the same spring as the press scale below.
    val cardColor by animateColorAsState(
        targetValue = when (selected) {
            true -> colors.backgroundSecondary
            false -> colors.backgroundPrimary
        },
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "Card Color",
    )

    val view = LocalView.current
    // The source is remembered so the press state survives recomposition. The same source is
    // handed to clickable below, and that is what lets isPressed see touches on this card.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // While pressed, the card shrinks to 95 percent. A card 58dp tall is drawn about 55.1dp tall
    // and springs back to full size on release.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "Size Scale"
    )
    val cardShape = RoundedCornerShape(12.dp)
    // graphicsLayer comes before background and border, so both scale with the card. Layer scaling
    // does not change the measured size, so neighbouring rows do not move while a card is pressed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .background(
                color = cardColor,
                shape = cardShape
            )
            .border(
                width = 1.dp,
                color = colors.strokePrimary,
                shape = RoundedCornerShape(12.dp),
            )
            .clickable(interactionSource = interactionSource) {
                // Haptic feedback fires before onClick, once per tap, whether or not the challenge
                // is already selected.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                onClick(challenge)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width left beside the checkbox. A long label
        // therefore wraps and the row grows past its 58dp minimum, instead of pushing the checkbox
        // off the card.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            text = stringResource(challenge.labelRes),
            style = typography.bodyMedium,
            color = colors.foregroundPrimary,
        )
        // The new checked value passed to onCheckedChange is ignored. The checkbox sends the same
        // event as the card, and what it shows comes only from selected.
        CheckBox(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
            checked = selected,
            onCheckedChange = { onClick(challenge) },
        )
    }
}

/**
 * Lays out the challenge question, the option list and Continue from the given state. It holds no
 * state of its own besides the remembered option list and the scroll position.
 */
@Composable
fun ChallengesV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Extended theme values are only available inside ExtendedMaterialTheme
    MaterialTheme.typography
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    MaterialTheme.colorScheme
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // The insets are applied before the extra 56dp top padding, so the gap below the status bar is
    // 56dp plus the 24dp title padding.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
            ),
            text = stringResource(R.string.ob_challenges_V3_question),
            color = colors.foregroundPrimary,
            style = typography.titleMedium,
            textAlign = TextAlign.Center,
        )
        // The option list is copied from Challenge2.entries once and kept across recompositions.
        val options: List<Challenge2> = remember { Challenge2.entries.toList() }
        // weight(1f) gives the list all the height between the title and the button. The button
        // therefore stays at the bottom, and only the list scrolls when the options do not fit.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Options are drawn in entries order. selected is a membership test on
            // state.challengesV3, and a click passes the tapped option on as OnSelectChallengeV3
            // for the state holder to apply.
            options.forEach { option ->
                ChallengeOption(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    ),
                    challenge = option,
                    selected = option in state.challengesV3,
                    onClick = { handleEvent(OnSelectChallengeV3(it)) },
                )
            }
        }
        // Continue is enabled only when at least one challenge is selected. The selection is
        // passed to analytics first, then the screen continues.
        ButtonPrimary(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 3),
            enabled = state.challengesV3.isNotEmpty(),
        )
    }
}
