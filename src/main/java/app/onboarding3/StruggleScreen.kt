/*
 * Lays out the struggle question, two answer options and a continue button, all driven by
 * OnBoardingState and reported through the callbacks passed in.
 */
package app.onboarding3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.DispatchAction
import app.shape.ButtonLabel
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.OnSelectAnswer
import app.ui.events.UiEvent
import com.lanrilio.R
import onboarding.SingleChoiceAnswer
import ui.onboarding.quotes.QuoteOption
import widget.buttons.ButtonPrimary

/**
 * The struggle step: a yes/no question kept in state.struggle. Continue reports the answer
 * (OnboardingQuizAnalytics kind 0, DispatchAction's default branch) and moves on.
 */
@Composable
fun StruggleScreen(state: OnBoardingState, handleEvent: (UiEvent) -> Unit, analyticsAction: (Any) -> Unit) {
    // The column fills the screen and stays clear of the status and navigation bars.
    Column(Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding()) {
        Text(
            text = stringResource(R.string.ob_struggle_question),
            style = LocalExtendedTypography.current.titleLarge,
            color = LocalExtendedColors.current.foregroundPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 80.dp).fillMaxWidth(),
        )
        // The weighted spacer takes all the free height, which pushes the answers and the button
        // to the bottom.
        Spacer(Modifier.weight(1f))
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // false comes first, so NO is on the left and YES is on the right; weight(1f) gives
            // each option half of the row.
            for (isYes in listOf(false, true)) {
                val answer = if (isYes) SingleChoiceAnswer.YES else SingleChoiceAnswer.NO
                // An option is shown as selected when state.struggle equals its answer; tapping it
                // sends OnSelectAnswer with that answer.
                QuoteOption(Modifier.weight(1f), isYes, state.struggle == answer) { handleEvent(OnSelectAnswer(answer)) }
            }
        }
        // The button is enabled only once state.struggle is non-null, that is, once an answer has
        // been chosen; the analytics callback and the current state go to DispatchAction.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, -1),
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            enabled = state.struggle != null,
        )
    }
}
