/*
 * Renders an onboarding screen where the user picks any number of ConnectGod entries from a
 * scrolling list of toggleable cards and then continues. ConnectGodV3Screen reads the current
 * selection from OnBoardingState, draws one ConnectV3Option per enum entry, and sends every toggle
 * out as an OnSelectConnectGod event through handleEvent, so the selection itself lives outside
 * these composables. The continue button stays disabled until the selection is non-empty.
 * ConnectV3Option animates its background colour and a press-driven shrink, and its card and
 * checkbox both call the same toggle.
 */
package ui.onboarding.connect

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
import modifiers.noRippleClickable
import app.flow2.toTextStyle
import onboarding.ConnectGod
import app.onboarding.DispatchAction
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.ui.events.OnSelectConnectGod
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.ui.preview2.CheckBox
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * Holds no selection of its own, so a toggled card only shows as checked once the caller passes
 * back an updated state.
 */
@Composable
fun ConnectGodV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // The system-bar insets are applied before the 56dp top padding, so that gap starts below the
    // status bar.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val typography = MaterialTheme.typography.extendedTypography
        val colors = MaterialTheme.colorScheme.extendedColors
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 24.dp
            ),
            text = stringResource(id = R.string.ob_connect_with_god_question_V3),
            color = colors.foregroundPrimary,
            style = typography.titleMedium,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 8.dp
            ),
            text = stringResource(id = R.string.ob_connect_with_god_footnote),
            color = colors.foregroundTertiary,
            style = typography.overline.toTextStyle(),
            textAlign = TextAlign.Center
        )
        // Built once and kept across recompositions, and the card order follows the declaration
        // order of the enum entries.
        val ConnectGods = remember {
            ConnectGod.entries.toList()
        }
        // weight(1f, true) gives the list all the height left between the texts and the button,
        // which keeps the button at the bottom while long lists scroll inside this column.
        Column(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f, true)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            for (connectGod in ConnectGods) {
                // Checked state is recomputed from state.connectsGod on every recomposition, so if
                // it holds two entries, exactly those two cards show as selected.
                ConnectV3Option(
                    Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    connectGod,
                    state.connectsGod.contains(connectGod),
                    { handleEvent(OnSelectConnectGod(it)) }
                )
            }
        }
        val buttonModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        val continueLabel = ButtonLabel(R.string.action_continue)
        // True only when at least one entry is selected, so an empty selection keeps the continue
        // button disabled.
        val optional = state.connectsGod
            .isNotEmpty()
        ButtonPrimary(
            text = continueLabel,
            onClick = DispatchAction(analyticsAction, handleEvent, state, 10),
            modifier = buttonModifier,
            enabled = optional
        )
    }
}

@Composable
fun ConnectV3Option(
    modifier: Modifier,
    connectGod: ConnectGod,
    isSelected: Boolean,
    onToggle: (ConnectGod) -> Unit
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    // The target colour flips with isSelected, and the animation below moves toward it rather than
    // jumping.
    val cardColor = if (isSelected) colors.backgroundSecondary else colors.backgroundPrimary
    // The spring has a damping ratio of 0.5 and a stiffness of 1500, so the colour change is quick
    // and can slightly overshoot.
    val animatedCardColor = animateColorAsState(
        targetValue = cardColor,
        animationSpec = spring(0.5f, 1500f),
        label = "Card Color"
    )
    val view = LocalView.current
    // The same source is passed to the clickable and to collectIsPressedAsState, so a press on the
    // card is what drives the shrink animation.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val isPressed = interactionSource.collectIsPressedAsState()
        .value
    // Shrinks the card slightly while it is pressed.
    val scale = animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(0.5f, 1500f),
        label = "Size Scale"
    )
    var cardModifier = modifier.fillMaxWidth()
        .heightIn(min = 58.dp)
    // The scale is applied in the graphics layer, after the height constraint, so only drawing
    // shrinks. At 0.95 a 58dp card draws about 55dp tall without moving its neighbours.
    cardModifier = cardModifier.graphicsLayer {
        scaleX = scale.value
        scaleY = scale.value
    }
    // The background and border come after the layer, so they shrink together with the card.
    cardModifier = cardModifier.background(animatedCardColor.value, RoundedCornerShape(12.dp))
    cardModifier = cardModifier.border(
        1.dp,
        colors.strokePrimary,
        RoundedCornerShape(12.dp)
    )
    // The haptic tick fires before the toggle on every card tap.
    cardModifier = cardModifier.noRippleClickable(
        interactionSource = interactionSource,
        onClick = {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            onToggle(connectGod)
        }
    )
    Row(
        modifier = cardModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(connectGod.titleRes),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            color = colors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.bodyLarge
        )
        // The checkbox has no local state; it mirrors isSelected and forwards its own taps to the
        // same onToggle as the card.
        CheckBox(
            checked = isSelected,
            onCheckedChange = { onToggle(connectGod) },
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
        )
    }
}
