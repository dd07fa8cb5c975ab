/*
 * Renders a panel for picking a playback speed from the entries of PlaybackResources. It offers
 * three kinds of control that all report through one callback: minus and plus buttons that step to
 * a neighbouring entry, a slider over the entries' integer codes, and a row of chips with one chip
 * per entry. No control keeps the choice itself. Each one passes a Float speed to onSpeedChange,
 * and the panel shows the new choice only after the caller recomposes it with a different
 * selected. Colours and text styles are read from the theme composition locals at each use.
 */
package app.narrator

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.audio.playback.PlaybackResources
import app.flow2.toTextStyle
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import com.lanrilio.R

/**
 * selected sets the slider position, the highlighted chip and which step buttons are enabled.
 * onSpeedChange receives the speed field of the chosen entry rather than the entry, so the caller
 * must map the Float back to its own state. A control may report the speed that is already
 * selected, for example when the highlighted chip is tapped again.
 */
@Composable
fun ChangePlaybackSpeedContent(
    selected: PlaybackResources,
    onSpeedChange: (Float) -> Unit,
) {
    // Stacks the heading, the step-and-slider row and the chip row from top to bottom on the
    // primary background, leaving 24dp clear below the chips.
    Column(
        modifier =
            Modifier
                .background(LocalExtendedColors.current.backgroundPrimary)
                .fillMaxWidth()
                .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading gets its own 16dp side inset, matching the horizontal padding of both rows
        // beneath it.
        Text(
            text = stringResource(R.string.listening_mode_player_speed_heading),
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            color = LocalExtendedColors.current.foregroundPrimary,
            style = LocalExtendedTypography.current.titleSmall,
        )
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp, horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Minus button. The shaped background paints the circle, and the clip placed before
            // clickable keeps the press ripple inside it. The click is disabled while selected is
            // SLOW, so this button never calls decrement on that entry.
            Box(
                modifier =
                    Modifier
                        .size(48.dp)
                        .background(LocalExtendedColors.current.backgroundBrand, shape = CircleShape)
                        .clip(CircleShape)
                        .clickable(enabled = selected != PlaybackResources.SLOW) {
                            // Reports the speed of the entry that decrement returns, not its code,
                            // so the caller receives the same kind of value as from a chip tap.
                            onSpeedChange(selected.decrement().speed)
                        },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_minus),
                    contentDescription = null,
                    tint = LocalExtendedColors.current.foregroundPrimary
                )
            }

            // steps = 3 adds three stops inside 1.0..5.0, which splits the range into four gaps of
            // 1.0. The thumb therefore snaps to 1, 2, 3, 4 or 5, the speeds' codes, and the speed
            // of the snapped code is reported.
            Slider(
                value = selected.value.toFloat(),
                onValueChange = { value: Float ->
                    onSpeedChange(PlaybackResources.entries.first { it.value == Math.round(value) }.speed)
                },
                modifier =
                    Modifier
                        .padding(horizontal = 8.dp)
                        .weight(1f),
                steps = 3,
                thumb = {
                    SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                },
                track = { sliderState ->
                    SliderDefaults.Track(sliderState = sliderState)
                },
                valueRange = 1.0f..5.0f,
            )

            // Plus button, built like the minus button. Its click is disabled while selected is
            // DOUBLE, so this button never calls increment on that entry.
            Box(
                modifier =
                    Modifier
                        .size(48.dp)
                        .background(LocalExtendedColors.current.backgroundBrand, shape = CircleShape)
                        .clip(CircleShape)
                        .clickable(enabled = selected != PlaybackResources.DOUBLE) {
                            // Like the minus button, this passes on the neighbouring entry's speed
                            // field rather than the entry itself.
                            onSpeedChange(selected.increment().speed)
                        },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = null,
                    tint = LocalExtendedColors.current.foregroundPrimary
                )
            }
        }
        // Lays out the chips in declaration order of the entries. weight(1f) on each column splits
        // the width left after the 2dp gaps evenly, so every chip has the same width however many
        // entries there are.
        Row(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            PlaybackResources.entries.forEach { speed ->
                Column(
                    modifier =
                        Modifier
                            .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Both chip colours animate toward new targets whenever selected changes. The
                    // chip losing the selection and the chip gaining it therefore fade over
                    // instead of switching at once.
                    val backgroundColor by animateColorAsState(
                        targetValue =
                            if (selected == speed) {
                                // The selected chip inverts the palette: the foreground colour
                                // becomes its fill, and the primary background colour becomes its
                                // text, so the label stays readable against the darker or lighter
                                // fill.
                                LocalExtendedColors.current.foregroundPrimary
                            } else {
                                LocalExtendedColors.current.backgroundSecondary
                            },
                    )
                    val textColor by animateColorAsState(
                        targetValue =
                            if (selected == speed) {
                                LocalExtendedColors.current.backgroundPrimary
                            } else {
                                LocalExtendedColors.current.foregroundPrimary
                            },
                    )
                    // clickable comes before the vertical padding, so the 10dp above and below the
                    // label are part of the tap area. RoundedCornerShape(50) uses 50 percent
                    // corners, giving a pill, and the clip keeps the ripple inside that pill.
                    Box(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    color = backgroundColor,
                                    shape = RoundedCornerShape(50),
                                ).clip(RoundedCornerShape(50))
                                .clickable {
                                    // Reports this entry's speed even when the entry is already
                                    // selected.
                                    onSpeedChange(speed.speed)
                                }.padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // label is shown through toString, so it appears in its default text form
                        // whatever its type is.
                        Text(
                            text = speed.label.toString(),
                            color = textColor,
                            style = LocalExtendedTypography.current.caption.toTextStyle(),
                        )
                    }
                    // Only entries flagged isDefault get a caption under their chip. Because each
                    // column is aligned to Top, the chips stay level with each other even though
                    // this one column is taller.
                    if (speed.isDefault) {
                        Text(
                            text = stringResource(R.string.listening_mode_player_speed_default),
                            modifier =
                                Modifier
                                    .padding(top = 8.dp)
                                    .fillMaxWidth(),
                            color = LocalExtendedColors.current.foregroundSecondary,
                            style = LocalExtendedTypography.current.bodyMedium.toTextStyle(),
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
