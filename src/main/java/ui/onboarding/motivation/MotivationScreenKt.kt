/*
 * Renders the onboarding motivation step: a centered question, a footnote, a scrolling list with
 * one card per Motivation entry, and a continue button. Selection lives only in
 * OnBoardingState.motivations. Each card reads whether its answer is in that collection and
 * reports taps through handleEvent as OnSelectMotivation, so a card changes only when the caller
 * passes in new state. Cards animate their background toward a selected color and shrink while
 * pressed. Continue stays disabled until at least one motivation is chosen, and then hands the
 * state, both callbacks and the constant 14 to DispatchAction.
 */
package ui.onboarding.motivation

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
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import onboarding.AnswerItem as Motivation
import app.onboarding.DispatchAction
import app.ui.events.OnSelectMotivation
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.flow2.ClickableModifiers
import app.flow2.TextStyleMapper

/**
 * Reads the extended color set from LocalExtendedColors and throws IllegalStateException when the
 * local holds no ExtendedColors, so every composable here must sit inside a theme that provides
 * one.
 */
@Composable
private inline fun extendedColors(): ExtendedColors {
    MaterialTheme.colorScheme
    return LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException(
            "No instance of " + ExtendedColors::class.simpleName +
                " provided. Check your ExtendedMaterialTheme declaration"
        )
}

/**
 * Same lookup as extendedColors, for the typography local, with the same failure when nothing is
 * provided.
 */
@Composable
private inline fun extendedTypography(): ExtendedTypography {
    MaterialTheme.typography
    return LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException(
            "No instance of " + ExtendedTypography::class.simpleName +
                " provided. Check your ExtendedMaterialTheme declaration"
        )
}

/**
 * One selectable answer card. It keeps no selection of its own: a tap on the row and a tap on the
 * checkbox both call onToggle with the same answer, and the caller decides what toggling means.
 */
@Composable
fun MotivationOption(modifier: Modifier, answer: Motivation, selected: Boolean, onToggle: (Motivation) -> Unit) {
    val targetColor = if (selected) {
        extendedColors().backgroundSecondary
    } else {
        extendedColors().backgroundPrimary
    }
    // Springs the background between backgroundPrimary and backgroundSecondary; a damping ratio of
    // 0.5 is underdamped, so the change settles with a brief bounce.
    val cardColor = animateColorAsState(
        targetValue = targetColor,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500.0f),
        label = "Card Color"
    )
    val view = LocalView.current
    val interactionSource = remember { MutableInteractionSource() }
    // The same interactionSource goes to the clickable below, so this pressed flag reflects
    // presses anywhere on the row.
    val isPressed = interactionSource.collectIsPressedAsState().value
    // Shrinks the card slightly while it is pressed
    val scale = animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1.0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500.0f),
        label = "Size Scale"
    )
    // Background and border come after graphicsLayer, so they shrink with the content; scaling in
    // the layer changes only drawing, so neighbouring cards keep their positions at 95%.
    val cardModifier = modifier
        .fillMaxWidth()
        .heightIn(min = 58.dp)
        .graphicsLayer {
            scaleX = scale.value
            scaleY = scale.value
        }
        .background(cardColor.value, RoundedCornerShape(12.dp))
        .border(1.dp, extendedColors().strokePrimary, RoundedCornerShape(12.dp))
    // Row taps give haptic feedback before toggling, and the checkbox path below does not.
    val clickableModifier = ClickableModifiers.clickable(cardModifier, false, interactionSource, {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        onToggle(answer)
    })
    Row(
        modifier = clickableModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(answer.titleRes),
            modifier = Modifier.weight(1.0f).padding(horizontal = 16.dp),
            color = extendedColors().foregroundPrimary,
            style = extendedTypography().bodyLarge
        )
        // The checkbox mirrors the card's selected flag, so it and the background always agree.
        CheckBox(
            checked = selected,
            onCheckedChange = { onToggle(answer) },
            modifier = Modifier.padding(end = 16.dp).size(24.dp)
        )
    }
}

/**
 * Stateless screen: every change goes out through handleEvent and comes back in as a new state.
 */
@Composable
fun MotivationScreen(state: OnBoardingState, handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {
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
            text = stringResource(R.string.ob_motivation_question),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = extendedColors().foregroundPrimary,
            textAlign = TextAlign.Center,
            style = extendedTypography().titleLarge
        )
        Text(
            text = stringResource(R.string.ob_motivation_footnote),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            color = extendedColors().foregroundSecondary,
            textAlign = TextAlign.Center,
            style = TextStyleMapper.map(extendedTypography().caption)
        )
        // remember keeps one list across recompositions, and the declaration order of the entries
        // sets the card order.
        val motivations: List<Motivation> = remember { Motivation.entries.toList() }
        // weight(1f) gives this list only the height left after the texts and the button, so the
        // button stays at the bottom and the cards scroll when they do not fit.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1.0f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            for (motivation in motivations) {
                MotivationOption(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    answer = motivation,
                    selected = state.motivations.contains(motivation),
                    onToggle = { handleEvent(OnSelectMotivation(it)) }
                )
            }
        }
        // Enabled only for a non-empty selection; for example, after a user selects one answer and
        // deselects it again, the button is disabled once more.
        ButtonPrimary(
            ButtonLabel(R.string.action_continue),
            // Analytics receives the selection as it stands at the click.
            DispatchAction(analyticsAction, handleEvent, state, 14),
            Modifier.padding(16.dp).fillMaxWidth(),
            enabled = !state.motivations.isEmpty()
        )
    }
}
