/*
 * Builds the onboarding goal step, where the user picks one or more goals from a scrollable list
 * of cards and then continues. GoalV3Screen reads the selected set from OnBoardingState and draws
 * one GoalOption per GoalItem. Taps on a card send OnSelectGoalV3 through handleEvent, and the
 * screen redraws when the parent supplies a new state. Neither composable keeps its own selection,
 * so state.goalsV3 is the single source of truth for both the checkmarks and whether Continue is
 * enabled.
 */
package ui.onboarding.goal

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
import com.lanrilio.R
import app.ui.preview2.CheckBox as SelectionCheckbox
import onboarding.GoalItem
import app.onboarding.DispatchAction
import app.ui.events.OnSelectGoalV3
import icons.AppIcons
import labels.iconLabel
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import modifiers.noRippleClickable
import app.flow2.semiBold

/**
 * Stateless screen: every selection change goes out through handleEvent, and analyticsAction is
 * only handed on to the Continue action.
 */
@Composable
fun GoalV3Screen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // Status and navigation bar padding come first, so the 56dp top gap is added below the system
    // bar rather than overlapping it.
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
            text = stringResource(R.string.ob_goal_V3_question),
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                ),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.titleMedium,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.ob_topic_footnote),
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
            color = MaterialTheme.colorScheme.extendedColors.foregroundTertiary,
            style = MaterialTheme.typography.extendedTypography.overline.semiBold(),
            textAlign = TextAlign.Center,
        )

        // Remembered so the option list is built once in enum declaration order, not on every
        // recomposition.
        val goals = remember { GoalItem.entries.toList() }
        // The weight takes whatever height the titles and button leave, which keeps the button
        // pinned to the bottom. When the options are shorter than that space, Arrangement.Bottom
        // stacks them just above the button. When they are taller, the column scrolls.
        Column(
            modifier =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each card's checked state is derived from membership in state.goalsV3, so a goal
            // shows as selected only after the parent's state contains it.
            goals.forEach { goal ->
                GoalOption(
                    modifier =
                        Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 12.dp,
                        ),
                    goal = goal,
                    selected = state.goalsV3.contains(goal),
                    onSelect = {
                        handleEvent(OnSelectGoalV3(it))
                    },
                )
            }
        }

        // Stays disabled while goalsV3 is empty, so the user cannot leave this step without at
        // least one goal.
        ButtonPrimary(
            text = iconLabel(AppIcons.Continue, R.string.action_continue),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            enabled = state.goalsV3.isNotEmpty(),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 8),
        )
    }
}

/**
 * Presentational card with no selection state of its own: it animates colour and press scale and
 * reports taps through onSelect with its own goal.
 */
@Composable
fun GoalOption(
    modifier: Modifier,
    goal: GoalItem,
    selected: Boolean,
    onSelect: (GoalItem) -> Unit,
) {
    // A damping ratio of 0.5 is below critical, so both springs in this card overshoot slightly
    // before settling, giving a bouncy feel.
    val cardColor by animateColorAsState(
        targetValue =
            if (selected) {
                MaterialTheme.colorScheme.extendedColors.backgroundSecondary
            } else {
                MaterialTheme.colorScheme.extendedColors.backgroundPrimary
            },
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Card Color",
    )
    val view = LocalView.current
    // The same interaction source is passed to noRippleClickable, and collectIsPressedAsState
    // reads presses from it to drive the scale animation.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrinks the card slightly while it is pressed
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
        label = "Size Scale",
    )

    // The scale is applied in a graphics layer, so it changes only the drawing and not the layout.
    // At 0.95 a 58dp card draws about 55.1dp tall, while neighbouring cards keep their positions.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .background(cardColor, RoundedCornerShape(12.dp))
            .border(1.dp, MaterialTheme.colorScheme.extendedColors.strokePrimary, RoundedCornerShape(12.dp))
            .noRippleClickable(interactionSource = interactionSource) {
                // Haptic feedback fires only for taps on the card body, not for taps routed
                // through the checkbox.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onSelect(goal)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(goal.titleRes),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
            style = MaterialTheme.typography.extendedTypography.bodyMedium,
        )
        // The new checked value is ignored, and the checkbox sends the same onSelect(goal) as a
        // card tap. Its displayed state therefore always follows selected from the parent.
        SelectionCheckbox(
            checked = selected,
            onCheckedChange = { onSelect(goal) },
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp),
        )
    }
}
