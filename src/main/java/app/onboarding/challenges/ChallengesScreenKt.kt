/*
 * Renders an onboarding step where the user ticks challenges from a fixed list and then continues.
 * ChallengesScreen lays out a title, a scrollable column of ChallengeOption cards and a continue
 * button. Each card reports a tap through onSelect, and the screen turns that into an
 * OnSelectChallenge event for handleEvent. No selection is held here: each card's checked look
 * comes from state.challenges, so it only changes when the caller passes new state. The continue
 * button stays disabled while state.challenges is empty.
 */
package app.onboarding.challenges

import app.shape.ButtonLabel
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import onboarding.Challenge
import app.onboarding.DispatchAction
import app.ui.events.OnSelectChallenge
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.ui.preview2.CheckBox
import widget.buttons.ButtonPrimary
import com.lanrilio.R

/**
 * A card that shows whether one challenge is selected and calls onSelect with that same challenge
 * on tap. Press feedback comes from a scale spring and a haptic pulse.
 */
@Composable
fun ChallengeOption(
    modifier: Modifier,
    challenge: Challenge,
    selected: Boolean,
    onSelect: (Challenge) -> Unit,
) {
    val colors = LocalExtendedColors.current
    // Animate the card color when the selection changes
    val cardColor by animateColorAsState(
        targetValue = if (selected) colors.backgroundSecondary else colors.backgroundPrimary,
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "Card Color"
    )

    // Captured here so the click lambda can trigger haptic feedback on the hosting view.
    val view = LocalView.current
    // Remembered so the same instance is shared by clickable and collectIsPressedAsState. A new
    // instance on each recomposition would drop the pressed state mid-gesture.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()  // State to handle scaling effect on touch

    // Shrink the card slightly while it is pressed
    val animatedScale by animateFloatAsState(
        targetValue = if (pressed) 0.95f else 1f,  // Scale down while pressed
        animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessMedium),
        label = "Size Scale"
    )

    // graphicsLayer comes before background and border, so the scale shrinks the fill and outline
    // together. indication = null removes the default ripple, leaving the scale as the only visual
    // press feedback.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)
            .graphicsLayer {
                // Both axes use one value, so while pressed the card draws at 95% and springs back
                // to 100% on release. A graphicsLayer scale does not change measured size, so
                // neighbouring cards do not shift.
                scaleX = animatedScale
                scaleY = animatedScale
            }
            .background(cardColor, shape = RoundedCornerShape(12.dp))
            .border(1.dp, colors.strokePrimary, RoundedCornerShape(12.dp))
            .clickable(
                onClick = {
                    onSelect(challenge)
                    view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY)
                },
                interactionSource = interactionSource,
                indication = null
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes all width left after the checkbox, pushing the checkbox to the end edge
        // however long the label is.
        Text(
            text = stringResource(challenge.labelRes),
            style = LocalExtendedTypography.current.bodyLarge,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            color = colors.foregroundPrimary
        )
        // Only mirrors selected. Its onCheckedChange routes to the same onSelect as the row's
        // clickable, so both paths emit one event type.
        CheckBox(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
            checked = selected,
            enabled = false,
            onCheckedChange = { onSelect(challenge) }
        )
    }
}


/**
 * Wires the challenge list to onboarding state and events. Selection and continue both go out
 * through handleEvent, and continue also receives analyticsAction.
 */
@Composable
fun ChallengesScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // The system-bar paddings keep content clear of the status and navigation bars. The extra 56dp
    // top padding is added inside them.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            text = stringResource(R.string.ob_challenges_question),
            style = LocalExtendedTypography.current.titleSmall,
            color = LocalExtendedColors.current.foregroundPrimary,
            textAlign = TextAlign.Center
        )

        // Built once and kept across recompositions; the order of Challenge.entries is the display
        // order.
        val list = remember { Challenge.entries.toList() }

        // weight(1f) gives the list whatever height the title and button leave, keeping the button
        // pinned at the bottom. Arrangement.Bottom packs a short list down against the button.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
            ,
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {

            // Each card's selected flag is recomputed from state.challenges on every
            // recomposition, so the UI follows state rather than local toggles.
            list.forEach { challenge ->
                ChallengeOption(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    challenge = challenge,
                    selected = state.challenges.contains(challenge),
                    onSelect = { selectedChallenge ->
                        handleEvent(OnSelectChallenge(selectedChallenge))
                    }
                )
            }
        }

        // The click handler is built from analyticsAction, handleEvent and the current state.
        // enabled blocks continuing until at least one challenge is in state.challenges.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 3),
            enabled = state.challenges.isNotEmpty(),
            modifier = Modifier.padding(16.dp).fillMaxWidth()
        )
    }
}
