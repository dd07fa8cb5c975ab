/*
 * Renders a playback speed picker that holds no selection of its own: the caller passes the
 * current PlaybackSpeed and gets every choice back through onSpeedSelected, so the screen changes
 * only when a new speed is passed in. Three controls share that one callback. Minus and plus
 * buttons step one entry along PlaybackSpeed.entries, a five-position slider maps its position to
 * an entry index, and a row of pills offers one pill per entry. Colours and type come from theme
 * locals that must already be in place before the composable runs.
 */
package app.ui.util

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

import com.lanrilio.R

import app.flow2.TextStyleMapper
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun playbackSpeedContent(
    speed: PlaybackSpeed,
    onSpeedSelected: (PlaybackSpeed) -> Unit
) {
    // The theme locals must be provided by ExtendedMaterialTheme
    val colors = LocalExtendedColors.current as? ExtendedColors
        ?: error("No instance of ${ExtendedColors::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    // As with the colours, a missing or wrongly typed typography local makes error() throw
    // IllegalStateException instead of falling back to defaults.
    val typography = LocalExtendedTypography.current as? ExtendedTypography
        ?: error("No instance of ${ExtendedTypography::class.simpleName} provided. Check your ExtendedMaterialTheme declaration")
    Column(
        modifier = Modifier
            .background(colors.backgroundPrimary)
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ){
        Text(
            text = stringResource(R.string.listening_mode_player_speed_heading),
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            style = typography.titleSmall,
            color = colors.foregroundPrimary
        )
        // The two buttons are a fixed 48dp each, and the slider's weight(1f) makes it take all the
        // width left between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 24.dp,
                    horizontal = 16.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Steps to the previous entry by ordinal. The index ordinal - 1 stays in range only
            // while SLOW is at ordinal 0, which is why the button is disabled at SLOW. clip comes
            // before clickable so the press ripple stays inside the circle.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        color = colors.backgroundBrand,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .clickable(
                        enabled = speed != PlaybackSpeed.SLOW
                    ) { onSpeedSelected(PlaybackSpeed.entries[speed.ordinal - 1]) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_minus),
                    contentDescription = null,
                    tint = colors.staticBrand
                )
            }
            // With valueRange 1f..5f and steps = 3, the slider snaps to the five positions 1 to 5,
            // and speed.value is read as one of those positions. A reported value is rounded and
            // then lowered by one to give an entry index. For example, 3.2 rounds to 3 and selects
            // entries[2], and 5.0 selects entries[4].
            Slider(
                value = speed.value,
                onValueChange = { onSpeedSelected(PlaybackSpeed.entries[it.roundToInt() - 1]) },
                modifier = Modifier.padding(
                    horizontal = 8.dp,
                ).weight(1f),
                valueRange = 1f..5f,
                steps = 3,
                thumb = {
                    SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                },
                track = { sliderState ->
                    SliderDefaults.Track(sliderState = sliderState)
                }
            )
            // Mirrors the minus button by moving to ordinal + 1. It is disabled at DOUBLE, which
            // keeps the lookup in range only while DOUBLE is the last entry.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .background(
                        color = colors.backgroundBrand,
                        shape = CircleShape
                    )
                    .clip(CircleShape)
                    .clickable(
                        enabled = speed != PlaybackSpeed.DOUBLE
                    ) { onSpeedSelected(PlaybackSpeed.entries[speed.ordinal + 1]) },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_plus),
                    contentDescription = null,
                    tint = colors.staticBrand
                )
            }
        }
        // Each option column has weight(1f), so all pills get equal width no matter how long their
        // label is, with 2dp gaps between them.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top
        ) {
            PlaybackSpeed.entries.forEach { option ->
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both colours are animated states, so a change of speed cross-fades the old
                    // and new pills instead of switching at once. The selected pill swaps
                    // foreground and background colours, which inverts it.
                    val containerColor = animateColorAsState(
                            targetValue = if (speed == option)
                                colors.foregroundPrimary
                            else colors.backgroundSecondary
                        )
                    val contentColor = animateColorAsState(
                            targetValue = if (speed == option)
                               colors.backgroundPrimary
                            else colors.foregroundPrimary
                        )
                    // RoundedCornerShape(50) means 50 percent corners, which gives a pill shape at
                    // any width. The padding comes after clickable, so the vertical padding is
                    // part of the tap area.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .background(
                                shape = RoundedCornerShape(50),
                                color = containerColor.value
                            )
                            .clip(RoundedCornerShape(50))
                            .clickable { onSpeedSelected(option) }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is option.displayName converted with toString(), so whatever
                        // type displayName has is shown in its string form.
                        Text(
                            text = option.displayName.toString(),
                            color = contentColor.value,
                            style = TextStyleMapper.map(typography.caption),
                        )
                    }
                    // Only entries whose preset flag is true get the caption below their pill.
                    // Other columns keep just the pill, and because the row aligns to the top, the
                    // pills still line up.
                    if (option.preset) {
                        Text(
                            text = stringResource(R.string.listening_mode_player_speed_default),
                            modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                            style = TextStyleMapper.map(typography.caption),
                            color = colors.foregroundSecondary,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
