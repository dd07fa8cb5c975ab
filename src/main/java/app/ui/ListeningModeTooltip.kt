/*
 * Draws a dimmed full-screen overlay holding an audio-mode slider placed at an anchor point, with
 * an arrow and a rounded message bubble 40 dp below it. Every event goes to onDismiss as an
 * integer code: 0 once when the tooltip enters composition, 1 for a tap on the overlay, 2 for play
 * from the slider and 3 for toggling audio mode. Both the slider and the bubble take their
 * vertical position from the anchor's y, converted with pxToDp, minus yOffset, so they move
 * together. Colours come from the extended theme and follow dark mode and the scripture state's
 * audio flag.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colorutil.darkened
import com.lanrilio.R
import app.ui.player.AudioModeSlider
import app.lesson2.ScriptureState
import app.theme.ExtendedColors
import app.theme.ExtendedTypography
import app.theme.LocalIsDarkTheme
import app.theme.locals.LocalExtendedColors
import app.theme.locals.LocalExtendedTypography
import app.flow2.pxToDp
import app.flow2.TextStyleMapper
import app.flow2.clickable

@Composable
fun ListeningModeTooltip(
    onDismiss: (Int) -> Unit,
    anchorOffset: Offset,
    yOffset: Dp,
    tooltipState: ScriptureState
) {
    // Keyed on Unit, this effect runs once each time the tooltip enters composition and not on
    // recomposition, so code 0 is sent a single time per appearance.
    LaunchedEffect(Unit) {
        onDismiss(0)
    }
    // The background comes before statusBarsPadding, so the dim layer also covers the status bar,
    // while the click area sits inside the padding.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            .statusBarsPadding()
            .clickable { onDismiss(1) },

        contentAlignment = Alignment.TopStart
    ) {
        // Fails fast when the theme local does not hold an ExtendedColors, for example when this
        // is composed outside the theme that provides it.
        val colors = LocalExtendedColors.current as? ExtendedColors
            ?: throw IllegalStateException(
                "No instance of " + ExtendedColors::class.simpleName +
                    " provided. Check your ExtendedMaterialTheme declaration"
            )
        // The arrow tint and the bubble background both use this colour, so the arrow looks like
        // part of the bubble.
        val backgroundColor = if (LocalIsDarkTheme.current) colors.backgroundSecondary else colors.backgroundPrimary
        val anchorX = pxToDp(anchorOffset.x)
        val anchorY = pxToDp(anchorOffset.y)
        // With hypothetical values where the anchor y converts to 150 dp and yOffset is 50 dp, the
        // slider sits at y 100 dp and the bubble column at 140 dp.
        val arrowModifier = Modifier.offset(x = anchorX, y = anchorY - yOffset)
        // Only the track colour is built from this value; the slider gets the track as a slightly
        // darkened shade of it.
        val audioModeTextColor = if (tooltipState.isAudioMode) colors.backgroundSecondary else colors.backgroundPrimary
        val audioModeTrackColor = audioModeTextColor.darkened(.1f)
        // isPlainTextMode is the negation of the state's audio flag, and both slider callbacks
        // only report codes 2 and 3 without changing state here.
        AudioModeSlider(
            onPlayAudioMode = {
                onDismiss(2)
            },
            onToggleAudioMode = {
                onDismiss(3)
            },
            isPlainTextMode = !tooltipState.isAudioMode,
            modifier = arrowModifier,
            trackColor = audioModeTrackColor
        )
        // Arrow and message bubble placed below the anchor
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth().offset(y = 40.dp + pxToDp(anchorOffset.y) - yOffset),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The arrow drawable sits at the top of the centred column, directly above the bubble.
            Icon(
                painter = painterResource(R.drawable.ic_tooltip_arrow),
                contentDescription = "tooltip_arrow",
                tint = backgroundColor
            )
            // The background is applied before the 16 dp padding, so the padding falls inside the
            // rounded 12 dp shape.
            Column(
                modifier = Modifier
                    .background(backgroundColor, RoundedCornerShape(12.dp))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Same fail-fast check as for colours, this time for the typography local.
                val typography = LocalExtendedTypography.current as? ExtendedTypography
                    ?: throw IllegalStateException(
                        "No instance of " + ExtendedTypography::class.simpleName +
                            " provided. Check your ExtendedMaterialTheme declaration"
                    )
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.listening_mode_tooltip_heading),
                    color = colors.foregroundPrimary,
                    style = TextStyleMapper.map(typography.bodyMedium),
                )

                // Uses the same style and colour as the heading, separated from it only by a 2 dp
                // top padding.
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = stringResource(R.string.listening_mode_tooltip_text),
                    color = colors.foregroundPrimary,
                    style = TextStyleMapper.map(typography.bodyMedium),
                )
            }
        }
    }
}
