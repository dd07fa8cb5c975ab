/*
 * Renders an onboarding step where the user picks one Age from all enum entries, shown as a column
 * of tappable cards under a question, followed by a continue button. AgeScreen reads the chosen
 * age from OnBoardingState and tells each AgeOption whether it is selected. A tap sends
 * OnSelectAge through handleEvent, so the highlight moves only after the state holder updates
 * state.age and the screen recomposes. AgeOption keeps only animation and press state of its own.
 */
package ui.onboarding.age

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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanrilio.R
import onboarding.Age
import app.onboarding.DispatchAction
import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary
import modifiers.noRippleClickable
import app.ui.events.OnSelectAge
import app.ui.events.UiEvent
import app.ui.events.OnBoardingState
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography

/**
 * One selectable card for a single age. It never changes its own selection: it reports the tapped
 * age through onClick and waits for a new selected value from the caller.
 */
@Composable
fun AgeOption(
    modifier: Modifier,
    age: Age,
    selected: Boolean,
    onClick: (Age) -> Unit,
) {
    // Animates the fill between the brand-opacity and secondary colors with the same bouncy spring
    // as the press scale, instead of switching instantly when selected flips.
    val cardColor: Color by animateColorAsState(
        targetValue = if (selected) {
            MaterialTheme.colorScheme.extendedColors.backgroundBrandOpacity
        } else {
            MaterialTheme.colorScheme.extendedColors.backgroundSecondary
        },
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Card Color",
    )

    // Captured during composition because the click lambda runs outside composition and cannot
    // read LocalView there.
    val view = LocalView.current

    // Remembered so the same source survives recomposition. noRippleClickable emits press
    // interactions into it and collectIsPressedAsState reads them back, so both must share one
    // instance.
    val interactionSource = remember { MutableInteractionSource() }

    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrinks the card to 95 percent while pressed and springs back to 1 on release. A damping
    // ratio of 0.5 lets it overshoot slightly before settling.
    val clickUpDownScale: Float by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Size Scale",
    )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)
            .graphicsLayer {
                // Scaling in graphicsLayer changes only drawing, not measured size, so
                // neighbouring cards do not shift. Because it comes before background and border,
                // both scale with the card.
                scaleX = clickUpDownScale
                scaleY = clickUpDownScale
            }
            .background(color = cardColor, shape = RoundedCornerShape(12.dp))
            .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(12.dp))
            .noRippleClickable(
                interactionSource = interactionSource,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onClick(age)
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) lets the label take all remaining width, which pushes the indicator circle to
        // the end of the row.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            text = stringResource(id = age.labelRes),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.bodyLarge,
        )

        // A 24 dp circle indicator that is always visible; RoundedCornerShape(50) means 50 percent
        // corners, giving a full circle.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(50))
                .background(
                    color = MaterialTheme.colorScheme.extendedColors.backgroundSecondary,
                    shape = RoundedCornerShape(50),
                )
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.extendedColors.strokePrimary,
                    shape = RoundedCornerShape(50),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Inside the Box, the this@Row qualifier selects the RowScope overload of
            // AnimatedVisibility. The inner 20 dp ring fades and scales in only while selected is
            // true.
            this@Row.AnimatedVisibility(
                visible = selected,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
                content = {
                    Box(
                        modifier = Modifier
                            .size(20.dp)
                            .border(
                                width = 2.dp,
                                color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                                shape = CircleShape,
                            ),
                    )
                },
            )
        }
    }
}

/**
 * A composable function that represents the age screen.
 *
 * @param state The current state of the onboarding process.
 * @param handleEvent A function that handles events.
 * @param analyticsAction A function that handles analytics actions.
 */
@Composable
fun AgeScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Insets are applied before the extra 56 dp top padding, so that gap always sits below the
    // status bar.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        val question = stringResource(id = R.string.ob_age_question)

        Text(
            text = question,
            style = MaterialTheme.typography.extendedTypography.titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
        )

        // The weighted spacer absorbs the free height, keeping the question at the top while the
        // options and button stay at the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The list is built once and then remembered, and the cards appear in enum declaration
        // order.
        val ages = remember { Age.entries.toList() }
        // Selection is an equality check against state.age, so at most one card is highlighted,
        // and none while state.age is null.
        ages.forEach { age ->
            AgeOption(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                age = age,
                selected = state.age == age,
                onClick = {
                    handleEvent(OnSelectAge(it))
                },
            )
        }

        // Stays disabled until an age is chosen. The click handler is a DispatchAction built from
        // both callbacks, the current state and the constant 4.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 4),
            enabled = state.age != null,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
        )
    }
}
