/*
 * Shows the onboarding step that asks for a gender, with a question at the top, a row holding one
 * square card per Gender entry and a continue button at the bottom. The selection does not live in
 * this composable. A tapped card passes its gender up, GenderScreen wraps it in OnSelectGender for
 * handleEvent, and the next state.gender comes back down to mark the selected card and enable the
 * button. Each card animates its colours from the selected flag and shrinks while pressed, driven
 * by an interaction source it shares with its click handler.
 */
package ui.onboarding.gender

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import app.flow2.clickable
import app.onboarding.DispatchAction
import onboarding.Gender
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.ui.events.OnSelectGender
import app.ui.events.OnBoardingState
import app.ui.events.UiEvent
import com.lanrilio.R
import widget.buttons.ButtonPrimary
import modifiers.BorderModifiers

@Composable
fun GenderScreen(
    state: OnBoardingState,
    handleEvent: (UiEvent) -> Unit,
    analyticsAction: (Any) -> Unit,
) {
    // The system-bar paddings keep content clear of the status and navigation bars, and
    // fillMaxSize gives the column a bounded height so the weighted spacer below has space to
    // take.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(top = 56.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val colors = LocalExtendedColors.current
        val typography = LocalExtendedTypography.current

        Text(
            text = stringResource(R.string.ob_gender_question),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
            textAlign = TextAlign.Center,
            style = typography.titleMedium,
            color = colors.foregroundPrimary,
        )

        // Takes all leftover height, which pushes the card row and the button to the bottom of the
        // screen.
        Spacer(modifier = Modifier.weight(1f))

        // Remembered so the entry list is built once and not on every recomposition, and the cards
        // follow enum declaration order. For example, with three entries on a 360dp-wide screen,
        // each weighted card is (360 − 32 padding − 24 gaps) / 3 ≈ 101dp wide, and aspectRatio
        // makes it that tall too.
        val genders = remember { Gender.entries.toList() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A null state.gender matches no entry, so no card starts selected, and the lambda's
            // argument is the gender of the card that was tapped.
            genders.forEach { currentGender ->
                GenderOption(
                    modifier = Modifier.weight(1f),
                    gender = currentGender,
                    selected = state.gender == currentGender,
                    onClick = { handleEvent(OnSelectGender(it)) },
                )
            }
        }

        // The button stays disabled until state.gender is non-null, so continue cannot fire before
        // a choice is made.
        ButtonPrimary(
            text = ButtonLabel(R.string.action_continue),
            onClick = DispatchAction(analyticsAction, handleEvent, state, 9),
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = state.gender != null,
        )
    }
}

@Composable
fun GenderOption(
    modifier: Modifier,
    gender: Gender,
    selected: Boolean,
    onClick: (Gender) -> Unit,
) {
    val colors = LocalExtendedColors.current
    val typography = LocalExtendedTypography.current

    // Each colour animation springs between two theme colours picked by selected, so toggling
    // selection mid-animation retargets smoothly from the current colour.
    val iconColor = animateColorAsState(
        targetValue = if (selected) colors.staticWhite else colors.foregroundPrimary,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "Icon Color",
    ).value

    val backgroundColor = animateColorAsState(
        targetValue = if (selected) colors.staticBrand else colors.backgroundSecondary,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "Background Color",
    ).value

    val cardColor = animateColorAsState(
        targetValue = if (selected) colors.backgroundSecondary else colors.backgroundPrimary,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "Card Color",
    ).value

    // Captured during composition because the click lambda runs outside it and still needs the
    // view for haptic feedback.
    val view = LocalView.current
    // The same remembered source is handed to clickable, so pressed reflects touches on this card.
    // A source created anew on each recomposition would drop the press state.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // Card shrinks slightly while pressed
    val sizeScale = animateFloatAsState(
        targetValue = if (pressed) 0.95f else 1f,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioMediumBouncy,
            stiffness = Spring.StiffnessMedium,
        ),
        label = "Size Scale",
    )

    val shape = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier
            .graphicsLayer {
                // Reading the animated value inside the graphicsLayer block only updates the layer
                // during the animation. Because it is a draw-time transform, the card's layout
                // size is unchanged and its neighbours do not shift while it shrinks.
                scaleX = sizeScale.value
                scaleY = sizeScale.value
            }
            .aspectRatio(1f)
            .background(color = cardColor, shape = shape)
            .border(
                width = 1.dp,
                color = colors.strokePrimary,
                shape = RoundedCornerShape(12.dp),
            )
            .clickable(
                scaleAnimation = false,
                interactionSource = interactionSource,
            ) {
                // The haptic tick fires before the selection is reported, so feedback happens even
                // if handling the event takes time.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                onClick(gender)
            },
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 32dp circle behind the icon, filled with the animated background colour, which
            // turns to the brand colour when selected.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(
                        color = backgroundColor,
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // No content description is given for the icon, and the label text below names the
                // option.
                Icon(
                    painter = painterResource(gender.iconRes),
                    contentDescription = null,
                    tint = iconColor,
                )
            }

            // The label colour is fixed, so only the icon, its circle and the card background
            // change with selection.
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = stringResource(gender.labelRes),
                style = typography.caption,
                color = colors.foregroundPrimary,
            )
        }
    }
}
