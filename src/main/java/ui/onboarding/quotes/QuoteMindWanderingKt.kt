/*
 * Renders an onboarding question with a prompt, a quote card and two square yes/no answer cards
 * above a continue button. The answer lives in state.quoteMindWandering, a nullable Boolean where
 * null means nothing is chosen yet. Tapping a card sends OnSelectQuoteMindWandering with that
 * card's value through handleEvent, and the new state then flows back in to mark the selection.
 * QuoteV3Option keeps no answer of its own: it is told which value it stands for and whether it is
 * selected, and animates its colours and press scale from those inputs.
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
import androidx.compose.material3.MaterialTheme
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
import widget.buttons.ButtonPrimary
import com.lanrilio.R
import app.onboarding.DispatchAction
import app.ui.events.OnSelectQuoteMindWandering
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import modifiers.BorderModifiers
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.TextStyleMapper
import modifiers.noRippleClickable

@Composable
fun QuoteMindWanderingScreen(state: OnBoardingState, handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {
    Column(
        Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.ob_quote_mind_wandering_question),
            Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.extendedTypography.titleLarge
        )
        Spacer(Modifier.weight(1.0f))
        // The quote card and its badge are stacked in one Box. The card is pushed down 24dp and
        // the 48dp badge is aligned to the top, so the badge's centre (48 / 2 = 24dp) sits on the
        // card's top edge, and the badge is drawn over the card because it is declared later.
        Box {
            Box(
                Modifier
                    .padding(top = 24.dp)
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.extendedColors.backgroundBrand.copy(alpha = 0.5f),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(16.dp)
            ) {
                // The card's 16dp inner padding plus this 16dp top padding starts the quote 32dp
                // below the card edge, clear of the badge's lower half, which reaches 24dp into
                // the card.
                Text(
                    stringResource(R.string.ob_quote_mind_wandering_quote),
                    Modifier.padding(top = 16.dp).fillMaxWidth(),
                    color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    textAlign = TextAlign.Start,
                    style = TextStyleMapper.map(MaterialTheme.typography.extendedTypography.titleLarge)
                )
            }
            Box(
                Modifier
                    .align(Alignment.TopCenter)
                    .size(48.dp)
                    .background(MaterialTheme.colorScheme.extendedColors.backgroundPrimary, CircleShape)
                    .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_quote_right),
                    null,
                    Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.extendedColors.foregroundPrimary
                )
            }
        }
        Spacer(Modifier.weight(1.0f))
        // Each option takes weight 1 of the row and is made square by aspectRatio in
        // QuoteV3Option. For example, a 360dp row loses 32dp to side padding and 12dp to the gap,
        // leaving two cards of 158dp by 158dp.
        Row(
            Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Comparing the nullable answer with == false, rather than negating it, keeps both
            // cards unselected while the answer is still null.
            QuoteV3Option(
                Modifier.weight(1.0f),
                false,
                state.quoteMindWandering == false,
                { handleEvent(OnSelectQuoteMindWandering(it)) }
            )
            // Both cards share the same callback and each passes its own isYes back, so this card
            // emits OnSelectQuoteMindWandering(true). Tapping an already selected card re-sends
            // the same value and does not clear it.
            QuoteV3Option(
                Modifier.weight(1.0f),
                true,
                state.quoteMindWandering == true,
                { handleEvent(OnSelectQuoteMindWandering(it)) }
            )
        }
        ButtonPrimary(
            ButtonLabel(R.string.action_continue),
            // The button is enabled only once an answer exists, so analytics always receives the
            // chosen answer.
            DispatchAction(analyticsAction, handleEvent, state, 16),
            Modifier.padding(16.dp).fillMaxWidth(),
            enabled = state.quoteMindWandering != null
        )
    }
}

@Composable
fun QuoteV3Option(modifier: Modifier, isYes: Boolean, isSelected: Boolean, onKeySelect: (Boolean) -> Unit) {
    // Selection inverts the badge: the circle takes the foreground colour and the icon takes the
    // primary background colour, while the card moves to the secondary background. Every animation
    // here uses spring(0.5f, 1500.0f), a damping ratio of 0.5 with stiffness 1500, so changes
    // settle quickly with a slight overshoot.
    val iconColor by animateColorAsState(
        if (isSelected) MaterialTheme.colorScheme.extendedColors.backgroundPrimary
        else MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
        spring(0.5f, 1500.0f),
        label = "Icon Color"
    )
    val backgroundColor by animateColorAsState(
        if (isSelected) MaterialTheme.colorScheme.extendedColors.foregroundPrimary
        else MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
        spring(0.5f, 1500.0f),
        label = "Background Color"
    )
    val cardColor by animateColorAsState(
        if (isSelected) MaterialTheme.colorScheme.extendedColors.backgroundSecondary
        else MaterialTheme.colorScheme.extendedColors.backgroundPrimary,
        spring(0.5f, 1500.0f),
        label = "Card Color"
    )
    val view = LocalView.current
    // The interaction source is remembered so press tracking survives recomposition, and the same
    // instance is given to the click modifier so its presses drive isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrinks the card slightly while it is pressed
    val scale by animateFloatAsState(
        if (isPressed) 0.95f else 1.0f,
        spring(0.5f, 1500.0f),
        label = "Size Scale"
    )
    // Scale is applied in a graphics layer ahead of the layout modifiers, so a pressed card
    // shrinks only when drawn and its measured size and its neighbours stay put. Reading scale
    // inside the layer block lets animation frames update the layer without recomposing the card.
    Box(
        modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .aspectRatio(1.0f)
            .background(cardColor, RoundedCornerShape(12.dp))
            .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(12.dp))
            .noRippleClickable(interactionSource = interactionSource) {
                // Haptic feedback fires before the selection is reported, on every tap, including
                // taps on the card that is already selected.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onKeySelect(isYes)
            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier.size(32.dp).background(backgroundColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The null content description marks the icon as decorative to accessibility
                // services, so the label text below describes the card.
                Icon(
                    painterResource(if (isYes) R.drawable.ic_quote_yes else R.drawable.ic_quote_no),
                    null,
                    Modifier.size(16.dp),
                    tint = iconColor
                )
            }
            Text(
                stringResource(if (isYes) R.string.ob_quote_mind_wandering_answer_y else R.string.ob_quote_mind_wandering_answer_n),
                Modifier.padding(top = 16.dp),
                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                style = MaterialTheme.typography.extendedTypography.bodyMedium
            )
        }
    }
}
