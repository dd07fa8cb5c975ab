/*
 * Draws an onboarding screen that asks the user to pick one ideal experience from a list of
 * selectable cards, with a continue button at the bottom. IdealExperienceScreen reads the current
 * choice from OnBoardingState and builds one ExperienceOption per IdealExperience entry. Each card
 * reports its tap through handleEvent as an OnSelectIdealExperience event and keeps no selection
 * of its own. The highlight moves only once the caller passes back a state whose idealExperience
 * holds the new value.
 */
package app.ui.preview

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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.*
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import com.lanrilio.R
import onboarding.IdealExperience
import app.onboarding.DispatchAction
import app.ui.events.OnSelectIdealExperience
import app.shape.ButtonLabel
import widget.buttons.ButtonPrimary

/**
 * Draws one selectable card: a label filling the free width and a round marker at the end that
 * shows a filled dot while selected.
 */
@Composable
fun ExperienceOption(
    modifier: Modifier,
    option: IdealExperience,
    selected: Boolean,
    onClick: (IdealExperience) -> Unit
) {
    val colors = MaterialTheme.colorScheme.extendedColors
    val typography = MaterialTheme.typography.extendedTypography
    // The card colour moves toward the new background through a spring with damping 0.5, which
    // gives a bouncy change rather than a linear fade.
    val cardColor by animateColorAsState(
        if (selected) colors.backgroundSecondary else colors.backgroundPrimary,
        spring(
            dampingRatio = 0.5F,
            stiffness = 1500f
        ),
        "Card Color"
    )

    val view = LocalView.current
    // The clickable below shares this source, so the pressed state read here comes from real
    // touches on the card and drives the shrink to 0.95 while the card is held.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val scale by animateFloatAsState(
        if (isPressed) {
            0.95f
        } else {
            1.0f
        },
        spring(
            dampingRatio = 0.5F,
            stiffness = 1500f
        ),
        label = "Size Scale"
    )
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp)
            .graphicsLayer {
                // Scaling in a graphics layer changes only how the card is drawn, not its measured
                // size, so nearby cards do not move while one is pressed.
                scaleX = scale
                scaleY = scale
            }
            .background(cardColor, RoundedCornerShape(12.dp))
            .border(1.dp, colors.strokePrimary, RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    // Haptic feedback on selection
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    onClick(option)
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(option.labelRes),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            style = typography.bodyMedium,
            color = colors.foregroundPrimary
        )
        // A 50 percent corner on a square 24 dp box makes a circle; the clip keeps the inner dot
        // within the outline.
        Box(
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(50))
                .background(colors.backgroundPrimary, RoundedCornerShape(50))
                .border(1.dp, colors.strokePrimary, RoundedCornerShape(50)),
            contentAlignment = Alignment.Center
        ) {
            // Inside this Box the enclosing Row is still an implicit receiver, so the call names
            // the RowScope overload outright; the enter and exit passed here set the animation
            // either way.
            this@Row.AnimatedVisibility(
                visible = selected,
                enter = fadeIn() + scaleIn(),
                exit = fadeOut() + scaleOut()
            ) {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(Color.Red, RoundedCornerShape(50))
                )
            }
        }
    }
}

/**
 * Builds the full screen from the given state, sending option taps to handleEvent and handing
 * analyticsAction to the continue button's action.
 */
@Composable
fun IdealExperienceScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit
) {
    val typography = MaterialTheme.typography.extendedTypography
    val colors = MaterialTheme.colorScheme.extendedColors

    // System bar insets come first, so the extra 56 dp top padding is measured below the status
    // bar.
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
            text = stringResource(id = R.string.ob_ideal_experience_question),
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            style = typography.titleMedium,
            color = colors.foregroundPrimary,
            textAlign = TextAlign.Center,
        )
        // The enum entries are listed once per composition; their declared order is the order the
        // cards appear on screen.
        val options = remember { IdealExperience.entries.toList() }
        // weight(1f) gives this list the height left between the title and the button, and the
        // scroll lets it show every card when they need more than that.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            options.forEach { option ->
                ExperienceOption(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    option = option,
                    selected = state.idealExperience == option,
                    onClick = { handleEvent(OnSelectIdealExperience(it)) }
                )
            }
        }
        // Continue is enabled only once an option is chosen; analytics reports it before the
        // screen continues.
        ButtonPrimary(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            text = ButtonLabel(R.string.action_continue),
            enabled = state.idealExperience != null,
            onClick = DispatchAction(analyticsAction, handleEvent, state, 28)
        )
    }
}
