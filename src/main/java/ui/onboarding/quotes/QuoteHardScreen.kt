/*
 * Renders an onboarding screen that asks a question and shows a quote card with a round icon
 * sitting over its top edge, then two answer options and a continue button. The nullable
 * state.quoteHard drives the screen: null means no answer yet, and false or true marks the
 * matching option as selected. Each option reports its value through handleEvent as an
 * OnSelectQuoteHard event. Continue hands analyticsAction, handleEvent and the current state to
 * DispatchAction. The extended theme locals must be provided above this composable, or the first
 * composition throws.
 */
package ui.onboarding.quotes

import app.shape.ButtonLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.ui.events.OnSelectQuoteHard
import app.onboarding.DispatchAction
import com.lanrilio.R
import widget.buttons.ButtonPrimary

@Suppress("FunctionNaming")
@Composable
internal fun QuoteHardScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // The safe cast makes a missing or wrongly typed provider fail loudly at composition time,
    // instead of drawing with default styles.
    val typography =
        LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException(
                "No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )
    // Colors are resolved the same way as typography and fail the same way.
    val colors =
        LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration",
            )

    // The system-bar insets and the 56dp top offset are applied before fillMaxSize and the scroll,
    // so they stay outside the scrolling area. Content that is taller than the screen then scrolls
    // inside the padded region.
    Column(
        modifier =
            Modifier
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(top = 56.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The side padding keeps a long localized question from reaching the screen edges while it
        // wraps centered.
        Text(
            text = stringResource(R.string.ob_quote_hard_question),
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                ),
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = typography.titleLarge,
        )

        // This spacer and the one after the card both have weight 1f, so any height the column
        // gives to weighted children is split evenly between them.
        Spacer(Modifier.weight(1f))

        // ── Quote card with half-overlapping icon ──────────────────────────────────────────
        Box(contentAlignment = Alignment.TopStart) {
            // The 24dp top padding sets the card's top edge at the vertical center of the 48dp
            // icon below, so the icon overlaps the card by half. The outer padding comes before
            // background, so the fill excludes the margins, and the 16dp after it pads the inside
            // of the card.
            Box(
                modifier =
                    Modifier
                        .padding(top = 24.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .background(
                            color = colors.backgroundBrand.copy(alpha = 0.5f),
                            shape = RoundedCornerShape(12.dp),
                        ).padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The extra 16dp top padding adds to the card's 16dp inner padding, so the text
                // starts 32dp below the card's top edge. That clears the 24dp of the icon that
                // hangs into the card.
                Text(
                    text = stringResource(R.string.ob_quote_hard_quote),
                    modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
                    color = colors.foregroundPrimary,
                    textAlign = TextAlign.Start,
                    style = TextStyleMapper.map(typography.serifMedium),
                )
            }
            // Declared after the card, so it draws on top of it. It is centered horizontally
            // within the outer box, which is as wide as the card plus its margins.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .size(48.dp)
                        .background(color = colors.backgroundPrimary, shape = CircleShape)
                        .border(width = 1.dp, color = colors.strokePrimary, shape = CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has no content description, so accessibility services skip it.
                Icon(
                    painter = painterResource(R.drawable.ic_quote_right),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = colors.foregroundPrimary,
                )
            }
        }

        Spacer(Modifier.weight(1f))

        // ── Two answer options ───────────────────────────────────────────────────────────
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The option is selected only when quoteHard is exactly false, so null selects neither
            // option. The callback is remembered with handleEvent as its key, so it keeps the same
            // identity across recompositions until handleEvent changes.
            QuoteOption(
                modifier = Modifier.weight(1f),
                isYes = false,
                selected = state.quoteHard == false,
                onKeySelect = remember(handleEvent) { { handleEvent(OnSelectQuoteHard(it)) } },
            )
            // It builds the same callback as the option above. The value that is sent comes from
            // the argument this option passes, not from isYes.
            QuoteOption(
                modifier = Modifier.weight(1f),
                isYes = true,
                selected = state.quoteHard == true,
                onKeySelect = remember(handleEvent) { { handleEvent(OnSelectQuoteHard(it)) } },
            )
        }

        // Equal padding above and below the button
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick =
                remember(analyticsAction, state, handleEvent) {
                    // Keys include state so analytics reports the current answer rather than the
                    // state from when the action was first remembered. Analytics is sent before
                    // navigation.
                    DispatchAction(analyticsAction, handleEvent, state, 17)
                },
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            enabled = state.quoteHard != null,
        )
    }
}
