/*
 * Renders an onboarding step where the user picks one topic and then continues. TopicScreen lists
 * one TopicOption card per Topic entry. Each card shows as selected when state.topic equals it,
 * and a tap sends OnSelectTopic through handleEvent. The continue button is enabled only once
 * state.topic is non-null, and its click handler is a DispatchAction built from analyticsAction,
 * handleEvent, state and 6. Both composables stop composition with an error when the theme does
 * not provide ExtendedColors or ExtendedTypography.
 */
package app.ui.lambdas2

import app.shape.ButtonLabel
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.flow2.toTextStyle
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.onboarding.DispatchAction
import app.ui.events.OnBoardingState
import com.lanrilio.R
import onboarding.Topic
import app.ui.events.OnSelectTopic
import app.ui.events.UiEvent
import widget.buttons.ButtonPrimary

/**
 * Draws one selectable card and keeps no selection state of its own: the caller supplies selected,
 * and a tap reports the same topic back through onTopicClick.
 */
@Composable
fun TopicOption(
    modifier: Modifier,
    topic: Topic,
    selected: Boolean,
    onTopicClick: (Topic) -> Unit
) {
    // Composition fails at once if the theme does not provide ExtendedColors, so this card cannot
    // render with default colors.
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    // Positional spring arguments are damping ratio 0.5 and stiffness 1500, so the color change
    // settles quickly with a slight bounce.
    val cardColor by animateColorAsState(
        targetValue = if (selected) colors.backgroundSecondary else colors.backgroundPrimary,
        animationSpec = spring(0.5f, 1500f),
        label = "Card Color"
    )

    val view = LocalView.current
    // remember keeps one interaction source across recompositions, so the pressed state collected
    // below and the clickable further down observe the same presses.
    val source = remember { MutableInteractionSource() }
    val isPressed by source.collectIsPressedAsState()
    // Shrinks the card to 95% while pressed; for example, a 300dp-wide card draws at 285dp. The
    // scale comes from graphicsLayer, so only drawing changes and the card's layout size stays the
    // same.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.95f else 1f,
        animationSpec = spring(0.5f, 1500f),
        label = "Size Scale"
    )

    // graphicsLayer comes before background and border so the fill and stroke scale with the card.
    // clickable uses indication = null, so the only press feedback is the scale and the haptic,
    // which fires before the callback.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)

            .graphicsLayer { scaleX = scale; scaleY = scale }
            .background(cardColor, RoundedCornerShape(12.dp))

            .border(1.dp, colors.strokePrimary, RoundedCornerShape(12.dp))
            .clickable(interactionSource = source, indication = null) { view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY); onTopicClick(topic) },

        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Caption style is read here under the same error rule as the colors above.
        val style = (LocalExtendedTypography.current as? ExtendedTypography
            ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")).caption

        // weight(1f) gives the title all the width left after the indicator and its 16dp end
        // padding, so long titles wrap instead of pushing the circle off the card.
        Text(
            text = stringResource(topic.titleRes),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            color = colors.foregroundPrimary,
            style = style
        )

        // RoundedCornerShape(50) means 50% corners, which turns this 24dp box into a circular
        // outline.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(50))
                .background(colors.backgroundPrimary, RoundedCornerShape(50))
                .border(1.dp, colors.strokePrimary, RoundedCornerShape(50))
        ) {
            // The explicit Row receiver picks the RowScope overload of AnimatedVisibility from
            // inside the Box. The enter and exit transitions are given explicitly as fades plus
            // scaling.
            this@Row.AnimatedVisibility(
                visible = selected,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut(),
            ) {
                // Inner 2dp ring, 20dp across, that marks the selected state.
                Box(Modifier.size(20.dp).border(2.dp, colors.foregroundPrimary, RoundedCornerShape(50)))
            }
        }
    }
}

/**
 * Stateless screen: everything it shows comes from state, and every user action leaves through
 * handleEvent or the DispatchAction on the button.
 */
@Composable
fun TopicScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")

    // The system-bar insets are applied first, so the 56dp top padding is added below the status
    // bar.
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
            text = stringResource(R.string.ob_topic_question),
            modifier = Modifier.padding(top = 24.dp, start = 16.dp, end = 16.dp),
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
            style = typography.titleMedium
        )

        Text(
            text = stringResource(R.string.ob_topic_footnote),
            modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp),
            color = colors.foregroundTertiary,
            textAlign = TextAlign.Center,
            style = typography.overline.toTextStyle()
        )

        // Computed once per composition lifetime; cards appear in the declaration order of Topic.
        val topics = remember { Topic.entries.toList() }

        // weight(1f) gives the list the height left between the texts and the button, which keeps
        // the button pinned at the bottom. verticalScroll lets the list scroll when the cards
        // overflow, and Arrangement.Bottom pushes them toward the button when they fit.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)

                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // state.topic holds a single value, so at most one card is selected at a time.
            topics.forEach { topic ->
                TopicOption(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    topic = topic,
                    selected = state.topic == topic,
                    onTopicClick = { handleEvent(OnSelectTopic(it)) }
                )
            }
        }

        // Disabled until a topic is chosen; the value 6 is passed to DispatchAction unchanged.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 6),
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            enabled = state.topic != null,
        )
    }
}
