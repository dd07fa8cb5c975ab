/*
 * Renders an onboarding screen where the user picks goals from every AnswerOption entry and then
 * continues. goalScreen reads the chosen goals from state.goals, draws one goalOption row per
 * entry, and sends each tap upward as an OnSelectGoal event through handleEvent. Neither
 * composable keeps its own selection, so a row's checked look changes only when the caller passes
 * a new state. The continue button reads the same state and is enabled only while at least one
 * goal is chosen.
 */
package ui.onboarding.goal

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
import modifiers.BorderModifiers
import app.flow2.clickable
import app.flow2.toTextStyle
import onboarding.AnswerOption
import app.onboarding.DispatchAction
import app.ui.events.OnSelectGoal
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.ui.preview2.CheckBox
import com.lanrilio.R
import widget.buttons.ButtonPrimary

/**
 * Tapping the row or its checkbox calls onClick with the same option, but only the row tap also
 * triggers haptic feedback.
 */
@Composable
fun goalOption(
    modifier: Modifier,
    answerOption: AnswerOption,
    selected: Boolean,
    onClick: (AnswerOption) -> Unit
) {
    // Throws unless the composition local holds an ExtendedColors, so this row must be composed
    // inside a theme that provides one.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // Springs between two theme colors: backgroundSecondary when selected, backgroundPrimary
    // otherwise.
    val backgroundColor = animateColorAsState(
        targetValue = if (selected) colors.backgroundSecondary else colors.backgroundPrimary,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        "Card Color"
    )
    val view = LocalView.current
    // Remembered so the same source survives recomposition. It is shared with clickable below, so
    // the pressed state collected here tracks presses on the row.
    val interactionSource = remember { MutableInteractionSource() }
    val isAnyPressed by interactionSource.collectIsPressedAsState()

    // While pressed, the target is 0.95. A 300dp-wide row is drawn about 285dp wide, then springs
    // back to full size on release.
    val scale = animateFloatAsState(
        targetValue = if (isAnyPressed) 0.95f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium
        ), label = "Size Scale"
    )

    val shape = RoundedCornerShape(12.dp)

    // graphicsLayer comes before background and border, so both shrink with the row. The layout
    // size is unchanged, so neighbouring rows do not shift during the press.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)
            .graphicsLayer {
                // Reading scale.value inside the layer block keeps animation frames in the drawing
                // phase rather than recomposing the row.
                scaleX = scale.value
                scaleY = scale.value
            }
            .background(backgroundColor.value, shape = shape)
            .border(1.dp, colors.strokePrimary, shape = shape)
            .clickable(
                interactionSource = interactionSource,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onClick(answerOption)
                }
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val type = LocalExtendedTypography.current as? ExtendedTypography
            ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
        // weight(1f) gives the label all the width left over, which pins the checkbox to the end
        // edge.
        Text(
            stringResource(answerOption.label),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            color = colors.foregroundPrimary,
            style = type.bodyMedium
        )
        // The new checked value passed to onCheckedChange is ignored. checked always mirrors
        // selected, so the box reflects state only after the caller updates it.
        CheckBox(
            checked = selected,
            onCheckedChange = { onClick(answerOption) },
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
        )
    }
}

@Composable
fun goalScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    // Both theme lookups throw when the screen is composed outside a theme that provides these
    // locals.
    val type = LocalExtendedTypography.current as? ExtendedTypography
        ?: throw IllegalStateException("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: throw IllegalStateException("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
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
            stringResource(R.string.ob_goal_question),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
            color = colors.foregroundPrimary,
            style = type.titleLarge,
            textAlign = TextAlign.Center
        )
        Text(
            stringResource(R.string.ob_topic_footnote),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
            color = colors.foregroundTertiary,
            style = type.caption.toTextStyle(),
            textAlign = TextAlign.Center
        )

        // Remembered once per composition, so rows keep the enum declaration order and the list is
        // not rebuilt on every recomposition.
        val options: List<AnswerOption> = remember { AnswerOption.entries.toList() }
        // weight(1f) gives the list all the height between the header texts and the button. Bottom
        // arrangement places short lists just above the button. verticalScroll lets longer lists
        // scroll instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row is selected when state.goals contains its option, and each tap wraps the
            // option in OnSelectGoal for handleEvent.
            options.forEach { option ->
                goalOption(
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    option,
                    state.goals.contains(option), { handleEvent(OnSelectGoal(it)) }
                )
            }
        }

        val buttonLabel = ButtonLabel(R.string.action_continue)
        // Enabled only while state.goals is non-empty. With no goals picked, the button stays
        // disabled and no dispatch can run.
        ButtonPrimary(
            buttonLabel,
            // Analytics is sent before the continue event, with the goals that enabled the button.
            DispatchAction(analyticsAction, handleEvent, state, 7),
            Modifier.padding(16.dp).fillMaxWidth(),
            enabled = state.goals.isNotEmpty()
        )
    }
}
