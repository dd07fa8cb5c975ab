/*
 * Draws a playback-position slider between an elapsed-time label and a total-time label, with all
 * times in milliseconds. While the user drags, the thumb and the left label follow a local drag
 * value instead of the position parameter. The new position goes to onPositionChange only when the
 * drag finishes, and the local value is then cleared so the parameter drives the display again.
 * formatDuration turns millisecond counts into clock-style text for both labels.
 */
package app.ui.widget

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.text.LockedScaleText
import app.theme.locals.extendedColors
import app.theme.locals.extendedTypography
import app.flow2.toTextStyle

@Composable
fun WavingSeekBar(
    position: Long,
    duration: Long,
    onPositionChange: (Long) -> Unit,
    modifier: Modifier,
) {
    // Null means no drag is in progress, and a non-null value holds the latest slider value,
    // already truncated to whole milliseconds.
    var draggingValue by remember { mutableStateOf<Long?>(null) }

    // Determine values to render
    // If drag is active, use drag value, otherwise position
    val effectivePosition = draggingValue ?: position

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The minimum width grows with font scale but is capped at 1.5, so scale 1.3 gives
            // 61.1dp and scale 2.0 gives 70.5dp, which keeps the labels at a steady width as their
            // digits change.
            LockedScaleText(
                text = formatDuration(effectivePosition),
                modifier = Modifier.widthIn(min = 47.dp * minOf(LocalDensity.current.fontScale, 1.5f)),
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                textAlign = TextAlign.Start,
            )
            // Each value change only updates draggingValue, and the finish callback reports it
            // once and resets it to null.
            Slider(
                value = effectivePosition.toFloat(),
                onValueChange = { draggingValue = it.toLong() },
                modifier =
                    Modifier
                        .padding(horizontal = 4.dp)
                        .weight(1f),
                onValueChangeFinished = {
                    draggingValue?.let { onPositionChange(it) }
                    draggingValue = null
                },
                colors =
                    SliderDefaults.colors(
                        thumbColor = MaterialTheme.colorScheme.extendedColors.foregroundPrimary,
                    ),
                thumb = {
                    SliderDefaults.Thumb(interactionSource = remember { MutableInteractionSource() })
                },
                track = { sliderState ->
                    SliderDefaults.Track(sliderState = sliderState)
                },
                valueRange = 0f..duration.toFloat(),
            )
            LockedScaleText(
                text = formatDuration(duration),
                modifier = Modifier.widthIn(min = 47.dp * minOf(LocalDensity.current.fontScale, 1.5f)),
                style = MaterialTheme.typography.extendedTypography.bodyMedium.toTextStyle(),
                color = MaterialTheme.colorScheme.extendedColors.foregroundSecondary,
                textAlign = TextAlign.End,
            )
        }
    }
}

/**
 * Splits whole seconds into days, hours, minutes and seconds, dropping any sub-second remainder
 * and showing the day and hour fields only when they are non-zero: 65_000 gives 01:05, 3_725_000
 * gives 1:02:05 and 90_061_000 gives 1:01:01:01. Negative input yields an empty string.
 */
fun formatDuration(ms: Long): String {
    if (ms < 0) return ""
    val seconds = ms / 1000
    val d = seconds / 86400
    val h = (seconds % 86400) / 3600
    val m = (seconds % 3600) / 60
    val s = seconds % 60
    return when {
        d > 0 -> "%d:%02d:%02d:%02d".format(d, h, m, s)
        h > 0 -> "%d:%02d:%02d".format(h, m, s)
        else -> "%02d:%02d".format(m, s)
    }
}
